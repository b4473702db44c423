// Stand-in for the crypto provider that the local signing host registers as an OSGi service: a
// java.security.Provider named "KALKAN" that offers Bouncy Castle's algorithms.
package host;

import java.security.Provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class CryptoProvider extends Provider {

    public CryptoProvider() {
        super("KALKAN", "1.0", "Crypto provider stand-in on Bouncy Castle");
        new BouncyCastleProvider().forEach((key, value) -> {
            if (!String.valueOf(key).startsWith("Provider.")) put(key, value);
        });
    }
}
