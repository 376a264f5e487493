import ibex4.FODocument;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns an FO file into a PDF file:      FoToPdf in.fo out.pdf
 * or an XML file and an XSLT stylesheet: FoToPdf in.xml style.xsl out.pdf
 */
public class FoToPdf
{
    public static void main(String[] args) throws Exception
    {
        FODocument doc = new FODocument();
        if (args.length == 2) {
            doc.generate(args[0], args[1]);
        }
        else if (args.length == 3) {
            InputStream xml = new FileInputStream(args[0]);
            InputStream xsl = new FileInputStream(args[1]);
            OutputStream pdf = new FileOutputStream(args[2]);
            try {
                doc.generate(xml, xsl, pdf);
            }
            finally {
                xml.close();
                xsl.close();
                pdf.close();
            }
        }
        else {
            System.err.println("usage: FoToPdf in.fo out.pdf | FoToPdf in.xml style.xsl out.pdf");
            System.exit(2);
        }
        System.out.println(args[args.length - 1] + ": " + doc.getPageCount() + " page(s)");
    }
}
