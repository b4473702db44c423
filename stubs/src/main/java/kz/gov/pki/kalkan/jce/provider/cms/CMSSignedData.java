// Stand-in for the crypto provider's CMS SignedData, kept on Bouncy Castle's.
package kz.gov.pki.kalkan.jce.provider.cms;

import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.cms.CMSException;

public class CMSSignedData extends org.bouncycastle.cms.CMSSignedData {

    public CMSSignedData(ContentInfo contentInfo) throws CMSException {
        super(contentInfo);
    }
}
