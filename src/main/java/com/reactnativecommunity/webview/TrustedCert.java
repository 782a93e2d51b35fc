package com.reactnativecommunity.webview;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Builds trust managers from certificate files bundled under the app's "certs" assets folder and
 * checks a WebView SSL error's certificate against them.
 */
public class TrustedCert {
  /**
   * Trusts exactly one CA read from the stream. Returns null if parsing or setup throws, since the
   * exception is only printed.
   */
  private static X509TrustManager generate(Context ctx, InputStream in) {
    X509TrustManager tm = null;
    try {
      CertificateFactory cf = CertificateFactory.getInstance("X.509");

      Certificate ca = cf.generateCertificate(in);

      KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
      // A KeyStore must be loaded before entries can be added; null stream and password give an
      // empty in-memory store.
      keyStore.load(null, null);

      keyStore.setCertificateEntry("ca", ca);

      TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      tmf.init(keyStore);

      // Uses only the first trust manager the factory returns.
      tm = (X509TrustManager) tmf.getTrustManagers()[0];
    } catch (Exception e) {
      e.printStackTrace();
    }

    return tm;
  }

  /**
   * Tries every file under the "certs" assets folder in turn. A failure on one file is printed and
   * the loop moves on to the next. Returns false when the folder is empty or listing it throws,
   * when the error is not an untrusted issuer, or when the certificate is not for the URL's host.
   */
  public static boolean isCertificateTrusted(Context ctx, SslError error) {
    boolean ok = false;
    if (error.getPrimaryError() != SslError.SSL_UNTRUSTED) {
      return false;
    }

    try {
      AssetManager assetManager = ctx.getAssets();
      String[] certList = assetManager.list("certs");

      for (int i = 0; i < certList.length; i++) {
        try {
          InputStream caInput = assetManager.open("certs/" + certList[i]);
          X509TrustManager tm = generate(ctx, caInput);
          caInput.close();

          SslCertificate cert = error.getCertificate();
          Bundle bundle = SslCertificate.saveState(cert);
          // SslCertificate.saveState stores the DER-encoded certificate under this key; it is
          // absent when there is none.
          byte[] bytes = bundle.getByteArray("x509-certificate");

          X509Certificate xcert = null;
          if (bytes != null) {
            // convert the byte array to a certificate
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            Certificate certificate = certFactory.generateCertificate(new ByteArrayInputStream(bytes));
            xcert = (X509Certificate) certificate;
          }

          tm.checkServerTrusted(new X509Certificate[] { xcert }, "ECDH_RSA");
          // Once set, ok is never reset by a later file's failure.
          ok = ok || OkHostnameVerifier.INSTANCE.verify(Uri.parse(error.getUrl()).getHost(), xcert);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return ok;
  }
}
