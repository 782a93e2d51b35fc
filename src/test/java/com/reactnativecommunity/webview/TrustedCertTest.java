/*
 * Checks TrustedCert.isCertificateTrusted against SslErrors built from PEM files on the test
 * classpath. The server certificate with the first URL is accepted. Another certificate with the
 * same URL is refused, and so is the server certificate with a different URL, so both the
 * certificate and the URL decide the result.
 */
package com.reactnativecommunity.webview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.http.SslCertificate;
import android.net.http.SslError;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * A WebView certificate is trusted when a CA under the assets folder "certs" issued it.
 */
@RunWith(RobolectricTestRunner.class)
public class TrustedCertTest {
    /**
     * Reads an X.509 certificate from a classpath resource and wraps it in an SSL_UNTRUSTED error
     * for the given URL, the shape of error a WebView client receives.
     */
    private static SslError error(String resource, String url) throws Exception {
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(TrustedCertTest.class.getResourceAsStream(resource));
        return new SslError(SslError.SSL_UNTRUSTED, new SslCertificate(cert), url);
    }

    @Test
    public void onlyCertificatesOfABundledCaAreTrusted() throws Exception {
        assertTrue(TrustedCert.isCertificateTrusted(RuntimeEnvironment.getApplication(), error("/certs/server.pem", "https://reader-app.example/")));
        assertFalse(TrustedCert.isCertificateTrusted(RuntimeEnvironment.getApplication(), error("/certs/other.pem", "https://reader-app.example/")));
        assertFalse(TrustedCert.isCertificateTrusted(RuntimeEnvironment.getApplication(), error("/certs/server.pem", "https://other.example/")));
    }
}
