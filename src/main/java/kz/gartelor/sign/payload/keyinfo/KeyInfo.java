/*
 * Copies one keystore entry's certificate details into final string fields when it is constructed,
 * and pairs them with an alias that the caller supplies. The getters only return those values. The
 * validity dates are stored as millisecond counts in decimal text, not as Date objects.
 */
package kz.gartelor.sign.payload.keyinfo;

import kz.gov.pki.reference.KeyStoreEntry;

/**
 * Details of one key of a keystore, taken from its entry. certNotAfter and certNotBefore are epoch
 * milliseconds as decimal strings.
 */
public class KeyInfo {

    private final String alias;
    private final String keyId;
    private final String algorithm;
    private final String subjectCn;
    private final String subjectDn;
    private final String issuerCn;
    private final String issuerDn;
    private final String serialNumber;
    private final String certNotAfter;
    private final String certNotBefore;
    private final String authorityKeyIdentifier;
    private final String pem;

    /**
     * The alias comes from the caller, not from the entry, so a caller that lists a store can
     * attach the name under which it found the entry.
     */
    public KeyInfo(KeyStoreEntry entry, String alias) {
        this.alias = alias;
        this.keyId = entry.getKeyId();
        this.algorithm = entry.getAlgorithm();
        this.subjectCn = entry.getSubjectCn();
        this.subjectDn = entry.getSubjectDn();
        this.issuerCn = entry.getIssuerCn();
        this.issuerDn = entry.getIssuerDn();
        this.serialNumber = entry.getSerialNumber();
        // getCertNotAfter must not be null or this throws; the Date becomes its getTime() value,
        // so an instant one second after the epoch is stored as "1000".
        this.certNotAfter = String.valueOf(entry.getCertNotAfter().getTime());
        // The start date is converted the same way, so a client can compare both dates
        // numerically.
        this.certNotBefore = String.valueOf(entry.getCertNotBefore().getTime());
        this.authorityKeyIdentifier = entry.getAuthorityKeyIdentifier();
        this.pem = entry.getPem();
    }

    public String getAlias() {
        return alias;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public String getSubjectCn() {
        return subjectCn;
    }

    public String getSubjectDn() {
        return subjectDn;
    }

    public String getIssuerCn() {
        return issuerCn;
    }

    public String getIssuerDn() {
        return issuerDn;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getCertNotAfter() {
        return certNotAfter;
    }

    public String getCertNotBefore() {
        return certNotBefore;
    }

    public String getAuthorityKeyIdentifier() {
        return authorityKeyIdentifier;
    }

    public String getPem() {
        return pem;
    }
}
