/*
 * Turns a certificate argument into X.509 certificates. Text that VpnProfile.isEmbedded accepts is
 * scanned for PEM begin markers and may yield several certificates; any other value is read as a
 * file path and yields exactly one. Parse failures surface as CertificateException and a missing
 * file as FileNotFoundException.
 */
package unnamed;

import de.blinkt.openvpn.VpnProfile;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Vector;

public abstract class CertificateLoader {

    /**
     * 加载证书
     */
    public static Certificate[] parseCertificates(String certificateFileNameOfResvoledData)
            throws FileNotFoundException, CertificateException {
        Certificate[] certificates;
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        Vector<Certificate> certificatesVector = new Vector<>();
        // If VpnProfile.isEmbedded accepts the argument, it is parsed as text holding one or more certificates.
        // Otherwise it is opened as a file path.
        if (VpnProfile.isEmbedded(certificateFileNameOfResvoledData)) {
            // If no begin marker is found, indexOf returns -1 and parsing starts at index 0.
            int endIndex = Math.max(0,
                    certificateFileNameOfResvoledData.indexOf("-----BEGIN CERTIFICATE-----"));
            do {
                // Each pass parses from the current marker to the end of the text, and the factory
                // reads only the first certificate in that stream.
                certificatesVector.add(factory.generateCertificate(
                        new ByteArrayInputStream(certificateFileNameOfResvoledData
                                .substring(endIndex).getBytes())));
                // Searching from endIndex + 1 finds the next marker. For example, with markers at
                // 0 and 1200, the passes parse from 0 and from 1200, and the search from 1201
                // returns -1, which ends the loop.
                endIndex = certificateFileNameOfResvoledData
                        .indexOf("-----BEGIN CERTIFICATE-----", endIndex + 1);
            } while (endIndex > 0);
            certificates = certificatesVector.toArray(new Certificate[certificatesVector.size()]);
        } else {
            // Only the first certificate in the file is read, so the result array always has
            // length 1 on this branch.
            FileInputStream is = new FileInputStream(certificateFileNameOfResvoledData);
            certificates = new Certificate[1];
            certificates[0] = factory.generateCertificate(is);
        }
        return certificates;
    }
}
