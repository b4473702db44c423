// Stand-in for the crypto provider's time-stamp profile: the policy that the time-stamp authority
// stand-in of CMSUtil stamps under.
package kz.gov.pki.provider.utils.model;

public class TSAProfile {

    private final String policyOid = "1.3.6.1.4.1.99999.1.1";

    public String getPolicyOid() {
        return policyOid;
    }
}
