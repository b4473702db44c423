/*
 * Turns Base64 input into a Base64-encoded CAdES signature using the KALKAN security provider, and
 * can add a timestamp.
 */
package kz.gartelor.sign.utils;

import java.security.Provider;
import java.security.Security;
import java.util.Base64;

import kz.gartelor.sign.exceptions.SignerException;
import kz.gov.pki.kalkan.jce.provider.cms.CMSSignedData;
import kz.gov.pki.provider.utils.CMSUtil;
import kz.gov.pki.provider.utils.model.SigningEntity;
import kz.gov.pki.provider.utils.model.TSAProfile;

public class DigitalSigner {
    /**
     * The input is decoded and signed by CMSUtil.createCAdES, with the encapsulate and digested
     * flags passed straight through. When isTsaProfile is true, the result is extended by
     * applyCAdEST with a default TSAProfile before encoding. Any exception is wrapped in
     * SignerException, including the IllegalArgumentException the decoder throws for malformed
     * Base64.
     */
    public static String createCAdESBase64(
            SigningEntity signingEntity, String signedDataBase64,
            boolean isEncapsulate, boolean isDigested, boolean isTsaProfile
    ) {
        try {
            Provider provider = Security.getProvider("KALKAN");

            byte[] data = Base64.getDecoder().decode(signedDataBase64);
            final CMSSignedData signedData = CMSUtil.createCAdES(
                    signingEntity, data, isEncapsulate, isDigested, provider
            );

            final byte[] signedBytes;
            if (isTsaProfile) {
                final CMSSignedData signedDataTS = CMSUtil.applyCAdEST(
                        signedData, signingEntity, new TSAProfile(), provider
                );
                signedBytes = signedDataTS.getEncoded();
            } else {
                signedBytes = signedData.getEncoded();
            }

            return Base64.getEncoder().encodeToString(signedBytes);
        } catch (Exception e) {
            throw new SignerException("Failed to create CAdES Base64", e);
        }
    }
}
