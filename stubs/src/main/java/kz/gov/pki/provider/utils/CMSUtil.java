// Stand-in for the crypto provider's CMS utilities, exported by the local signing host: CAdES-BES
// signatures and signature time-stamps (CAdES-T), done with Bouncy Castle.
package kz.gov.pki.provider.utils;

import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import kz.gov.pki.kalkan.jce.provider.cms.CMSSignedData;
import kz.gov.pki.provider.exception.ProviderUtilException;
import kz.gov.pki.provider.utils.model.SigningEntity;
import kz.gov.pki.provider.utils.model.TSAProfile;

import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.ess.ESSCertIDv2;
import org.bouncycastle.asn1.ess.SigningCertificateV2;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.IssuerSerial;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cms.CMSAbsentContent;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.DefaultSignedAttributeTableGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.SignerInformationStore;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.DigestCalculator;
import org.bouncycastle.operator.DigestCalculatorProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

public class CMSUtil {

    /**
     * SHA-256 with the key's algorithm. When digested, data is the SHA-256 digest of the content:
     * it becomes the message-digest attribute and the signature is detached.
     */
    public static CMSSignedData createCAdES(SigningEntity entity, byte[] data, boolean encapsulate,
                                            boolean digested, Provider provider) throws ProviderUtilException {
        try {
            X509Certificate certificate = entity.getCertificateChain().get(0);
            String keyAlgorithm = entity.getPrivateKey().getAlgorithm();
            DigestCalculatorProvider digests = new JcaDigestCalculatorProviderBuilder().setProvider(provider).build();
            DigestCalculatorProvider contentDigests = !digested ? digests : algorithm -> new DigestCalculator() {
                public AlgorithmIdentifier getAlgorithmIdentifier() {
                    return algorithm;
                }

                public OutputStream getOutputStream() {
                    return OutputStream.nullOutputStream();
                }

                public byte[] getDigest() {
                    return data;
                }
            };
            ESSCertIDv2 certId = new ESSCertIDv2(
                    MessageDigest.getInstance("SHA-256", provider).digest(certificate.getEncoded()),
                    new IssuerSerial(new GeneralNames(new GeneralName(
                            X500Name.getInstance(certificate.getIssuerX500Principal().getEncoded()))),
                            certificate.getSerialNumber()));
            AttributeTable signedAttributes = new AttributeTable(new Attribute(
                    PKCSObjectIdentifiers.id_aa_signingCertificateV2, new DERSet(new SigningCertificateV2(certId))));

            CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
            generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(contentDigests)
                    .setSignedAttributeGenerator(new DefaultSignedAttributeTableGenerator(signedAttributes))
                    .build(new JcaContentSignerBuilder("SHA256with" + ("EC".equals(keyAlgorithm) ? "ECDSA" : keyAlgorithm))
                            .setProvider(provider).build(entity.getPrivateKey()), certificate));
            generator.addCertificates(new JcaCertStore(entity.getCertificateChain()));
            return new CMSSignedData(generator.generate(
                    digested ? new CMSAbsentContent() : new CMSProcessableByteArray(data),
                    encapsulate && !digested).toASN1Structure());
        } catch (Exception e) {
            throw new ProviderUtilException("CAdES signature failed: " + e.getMessage(), e);
        }
    }

    /**
     * Adds a time-stamp token over the entity's signature value as the unsigned attribute
     * id-aa-signatureTimeStampToken.
     */
    public static CMSSignedData applyCAdEST(CMSSignedData signed, SigningEntity entity, TSAProfile profile,
                                            Provider provider) throws ProviderUtilException {
        try {
            JcaX509CertificateHolder signerCertificate = new JcaX509CertificateHolder(entity.getCertificateChain().get(0));
            List<SignerInformation> signers = new ArrayList<>();
            for (SignerInformation signer : signed.getSignerInfos().getSigners()) {
                if (signer.getSID().match(signerCertificate)) {
                    byte[] imprint = MessageDigest.getInstance("SHA-256", provider).digest(signer.getSignature());
                    AttributeTable unsigned = signer.getUnsignedAttributes() != null
                            ? signer.getUnsignedAttributes() : new AttributeTable(new Hashtable<>());
                    signer = SignerInformation.replaceUnsignedAttributes(signer, unsigned.add(
                            PKCSObjectIdentifiers.id_aa_signatureTimeStampToken,
                            TimeStampAuthority.stamp(imprint, profile).toCMSSignedData().toASN1Structure()));
                }
                signers.add(signer);
            }
            return new CMSSignedData(org.bouncycastle.cms.CMSSignedData
                    .replaceSigners(signed, new SignerInformationStore(signers)).toASN1Structure());
        } catch (Exception e) {
            throw new ProviderUtilException("Signature time-stamp failed: " + e.getMessage(), e);
        }
    }
}
