/*
 * Produces a PDF only after a signed manifest of stylesheets checks out. The manifest XML is
 * parsed with external entities disabled. validateManifest then loads every listed stylesheet
 * through SignedStylesheet, compares each one's digest with the manifest, and records the matches
 * in _stylesheetsByName. It then compares a combined digest with the sig element and verifies a
 * DSA signature over it, using a certificate from the classpath. Only then is the requested
 * stylesheet name looked up in that table before the superclass transformation runs.
 */
package ibex4.signed;

import ibex4.FODocument;
import ibex4.interfaces.IFODocument;
import ibex4.logging.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.Base64;

/**
 * FODocument that only generates after checking a signed
 * manifest of stylesheets
 **/

public class FODocumentSigned extends FODocument implements IFODocument
{

    /**
     * Maps each manifest stylesheet name attribute to its loaded SignedStylesheet. The map is
     * cleared at the start of every validation and holds only entries whose digest matched.
     */
    private Hashtable _stylesheetsByName = new Hashtable();

    public FODocumentSigned()
    {
        super();
    }


    public void generate(String templateFileName, String pdfFileName)
    {
        throw new RuntimeException("Function not implemented");
    }

    public void generate(
        InputStream documentStream,
        OutputStream PDFStream,
        boolean closeOutputStream)
    {
        throw new RuntimeException("Function not implemented");
    }

    public void generate(InputStream documentStream, OutputStream PDFStream)
    {
        throw new RuntimeException("Function not implemented");
    }

    public void generate(
        InputStream xml,
        InputStream xsl,
        OutputStream pdf)
    {
        throw new RuntimeException("Function not implemented");
    }

    public void generate(
        InputStream xml,
        InputStream xsl,
        OutputStream pdf,
        Hashtable xsltParams)
    {
        throw new RuntimeException("Function not implemented");
    }

    public void generate(
        InputStream xml,
        InputStream xsl,
        OutputStream pdf,
        boolean closeOutputStream)
    {
        throw new RuntimeException("Function not implemented");
    }

    /**
     * Every check runs before any output is written, so any failure throws and super.generate is
     * never reached.
     */
    public void generate(String manifestname, String stylesheetName, 
        InputStream xml, InputStream xsl, 
        OutputStream pdf, boolean closeOutputStream, 
        Hashtable xsltParams, 
        String xslBaseDir, boolean verbose) throws Exception
    {

        Document manifest = null;
       
        // load the manifest file
        DocumentBuilderFactory domFactory =
            DocumentBuilderFactory.newInstance();
        // do not resolve external entities in the manifest
        domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // XInclude processing and entity-reference expansion are also turned off, so the parsed
        // manifest holds only its own literal content.
        domFactory.setXIncludeAware(false);
        domFactory.setExpandEntityReferences(false);
        DocumentBuilder domBuilder = domFactory.newDocumentBuilder();
        // DocumentBuilder.parse(String) treats the argument as a URI. Malformed XML throws and
        // propagates to the caller.
        manifest = domBuilder.parse(manifestname);

        if (verbose)
            Logger.getLogger().info(
                "loaded manifest file " + manifestname);

        // validate all the stylesheets in the manifest
        // and the signature over them
        validateManifest(manifest, xslBaseDir, verbose);


        // confirm that the stylesheet we intend to load
        // is present in the manifest
        File f = new File(stylesheetName);
        // Stripping the directory lets "xsl/invoice.xsl" match a manifest entry named
        // "invoice.xsl".
        String noPath = f.getName();

        // The lookup accepts either the bare file name or the name exactly as given; only when
        // neither is a key does generation stop.
        if ( !_stylesheetsByName.containsKey(noPath) &&
            !_stylesheetsByName.containsKey(stylesheetName) )
        {
            throw new RuntimeException("stylesheet '" + noPath + "' is not in the manifest");
        }

        if (verbose)
            Logger.getLogger().info(
                "confirmed that stylesheet '" + noPath + "' is in the manifest");

        // all pre-requisites satisfied
        // do the rest of the transformation
        super.generate(xml, xsl, pdf, closeOutputStream, xsltParams);

    }

    private void validateManifest(Document manifest, 
        String xslBaseDir,
        boolean verbose) throws Exception
    {
        // Clearing first stops entries from an earlier call on this instance from satisfying the
        // later membership check.
        _stylesheetsByName.clear();
        // getElementsByTagName searches all descendants, so a 'signed' element anywhere in the
        // manifest counts, and exactly one is required.
        NodeList signedNode = manifest.getElementsByTagName("signed");
        if (signedNode == null || signedNode.getLength() != 1)
        {
            Logger.getLogger().info(
            "cannot locate exactly one 'signed' elements under root in manifest"
                );
            throw new RuntimeException(
                "cannot locate exactly one 'signed' elements under root in manifest");
        }

        NodeList stylesheetsNode =
            ((Element) signedNode.item(0)).getElementsByTagName(
                    "stylesheets");

        if (stylesheetsNode == null || stylesheetsNode.getLength() != 1)
        {
            Logger.getLogger().info(
            "cannot locate exactly one 'signed/stylesheets' elements under root in manifest"
                );
            throw new RuntimeException(
                "cannot locate exactly one 'signed/stylesheets' elements under root in manifest");

        }

        // At least one stylesheet entry is required; an empty list would leave nothing to digest
        // or sign.
        NodeList stylesheetsList =
            ((Element) stylesheetsNode.item(0)).getElementsByTagName("stylesheet");
        if (stylesheetsList == null || stylesheetsList.getLength() < 1)
        {
            Logger.getLogger().info(
            "cannot locate any 'signed/stylesheets/stylesheet' elements under root in manifest"
                );
            throw new RuntimeException(
                "cannot locate any 'signed/stylesheets/stylesheet' elements under root in manifest");
        }

        if (verbose)
            Logger.getLogger().info(
                "count of stylesheets in manifest is "
                    + stylesheetsList.getLength());

        Node sheets = stylesheetsList.item(0);
        Element e = (Element) sheets;

        // Entries are validated in document order. The first bad entry throws and leaves the table
        // partly filled. A repeated name overwrites the earlier table entry.
        for (int i = 0; i < stylesheetsList.getLength(); i++)
        {

            Element stylesheetNode =
                (Element) stylesheetsList.item(i);

            // getAttribute returns an empty string for an absent attribute, so the length test is
            // what catches a missing name.
            String name = stylesheetNode.getAttribute("name");
            if (name == null || name.length() == 0)
            {
                throw new RuntimeException(
                    "stylesheet element in manifest has no 'name' attribute");
            }

            String md5base64 = stylesheetNode.getAttribute("md5");
            if (md5base64 == null || md5base64.length() == 0)
            {
                throw new RuntimeException(
                    "stylesheet element in manifest has no 'md5' attribute");

            }
            // load the stylesheet and validate it
            // against the md5 stored in the xml file
            // if it is good, save it in a hashtable
            validateStylesheet(name, md5base64, xslBaseDir, verbose);

        }

        NodeList sigNodeList =
            ((Element) signedNode.item(0)).getElementsByTagName("sig");

        if (sigNodeList == null || sigNodeList.getLength() != 1)
        {
            Logger.getLogger().info(
            "cannot locate exactly one 'signed/sig' elements under root in manifest"
                );
            throw new RuntimeException(
                "cannot locate exactly one 'signed/sig' elements under root in manifest");

        }

        Element sigElement = (Element) sigNodeList.item(0);
        String sigMd5 = sigElement.getAttribute("md5");

        if (sigMd5 == null || sigMd5.length() == 0)
        {
            throw new RuntimeException(
                "sig element in manifest has no 'md5' attribute");
        }

        // The combined digest is computed from the SignedStylesheet objects stored in the table,
        // that is, those that passed their individual checks.
        SignedStylesheet.DigestPair dp =
            SignedStylesheet.getMD5OfAllStylesheets(_stylesheetsByName.values());

        // The base64 strings are compared exactly, so a difference in case or padding counts as a
        // mismatch.
        if (!dp.md5base64.equals(sigMd5))
        {
            Logger.getLogger().info("manifest:" + sigMd5);
            Logger.getLogger().info("calced  :" + dp.md5base64);

            throw new RuntimeException(
                "manifest file has been changed since manifest file was created");

        }

        String signature = sigElement.getAttribute("signature");
        if (signature == null || signature.length() == 0)
        {
            throw new RuntimeException(
                "sig element in manifest has no 'signature' attribute");
        }

        // The signature is checked last, over the same digest pair that just matched the
        // manifest's md5.
        validateSignature(dp, signature);

    }


    private void validateStylesheet(
        String file,
        String md5base64,
        String xslBaseDir,
        boolean verbose) throws Exception
    {

        // The stylesheet is loaded relative to xslBaseDir, and its computed digest pair is then
        // read from ss.pair.
        SignedStylesheet ss = new SignedStylesheet();

        ss.name = file;
        ss.xslBaseDir = xslBaseDir;
        ss.load(verbose);

        // A single stylesheet whose content digest differs from the manifest aborts the whole
        // validation.
        if (!md5base64.equals(ss.pair.md5base64))
        {
            throw new RuntimeException(
                "stylesheet '" + file + "' has been changed");
        }

        if (verbose)
            Logger.getLogger().info(
                "confirmed that " + file + " is unchanged");

        // save in hash table for later
        // processing

        _stylesheetsByName.put(file, ss);

    }



    /**
     * Reads until read returns -1 and does not close the stream. A zero-length read is skipped and
     * the loop continues. With the 1 MiB buffer, a 3 MiB input takes at least three reads.
     */
    public static byte[] readAllBytesFromStream(InputStream stream)
        throws IOException
    {
        ByteArrayOutputStream storage = new ByteArrayOutputStream();
        byte[] buffer = new byte[1048576];

        while (true)
        {
            int bytesRead = stream.read(buffer);

            if (bytesRead == -1)
                break;
            if (bytesRead > 0)
                storage.write(buffer, 0, bytesRead);
        }
        return storage.toByteArray();
    }

    private void validateSignature(SignedStylesheet.DigestPair dp, String signature)
        throws Exception
    {

        // The MIME decoder ignores line separators, so a signature wrapped across lines in the
        // attribute still decodes.
        byte[] sig = Base64.getMimeDecoder().decode(signature);

        // The leading slash resolves the resource from the classpath root rather than from this
        // class's package.
        String certname = "/ubl.certificate";
        InputStream certis =
            this.getClass().getResourceAsStream(certname);

        if (certis == null)
        {
            throw new RuntimeException(
                "certificate resource " + certname + " not found");

        }

        byte[] certificate;
        try
        {
            certificate = readAllBytesFromStream(certis);
        }
        finally
        {
            // The resource stream is closed even when reading it fails.
            certis.close();
        }

        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        ByteArrayInputStream certbytes =
            new ByteArrayInputStream(certificate);
        // The resource must contain an X.509 certificate; if it does not, generateCertificate
        // throws a CertificateException.
        Certificate serverCert =
            cf.generateCertificate(certbytes);

        // Requesting the "SUN" provider by name throws NoSuchProviderException when that provider
        // is not installed.
        Signature dsa = Signature.getInstance("SHA1withDSA", "SUN");

        dsa.initVerify(serverCert.getPublicKey());
        // Verification covers the raw digest bytes, not the base64 text compared earlier.
        dsa.update(dp.digest);

        // A signature that does not match returns false and is reported below; malformed signature
        // bytes can instead throw from verify.
        boolean valid = dsa.verify(sig);
        if (!valid)
        {
            throw new RuntimeException(
                "signature on manifest file is invalid");

        }

    }

}
