// Stand-in for the PDF writer library class: PDF 1.4 text pages with the standard Courier fonts.
package com.pelnolia.deskcalculator;

import anywheresoftware.b4a.BA;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.zip.DeflaterOutputStream;

public class cpdf {
    public int _fontcourier = 0, _fontnormal = 0, _fontbold = 1, _compressalways = 1;
    public double[] _colorblack = {0, 0, 0}, _colorred = {1, 0, 0};
    public String _alignleft = "L", _aligncenter = "C", _alignright = "R";
    public Object _propertyauthor = "Author", _propertytitle = "Title", _propertykeywords = "Keywords";
    public double _pagesizea4portraitwidth = 210, _pagesizea4portraitheight = 297;
    public double _pagesizeletterportraitwidth = 215.9, _pagesizeletterportraitheight = 279.4;
    public double _pagesizelegalportraitwidth = 215.9, _pagesizelegalportraitheight = 355.6;

    private double unit = 1, x, y, size = 12;
    private int style;
    private double[] color = _colorblack;
    private final ArrayList<double[]> sizes = new ArrayList<>();
    private final ArrayList<StringBuilder> pages = new ArrayList<>();
    private final LinkedHashMap<Object, String> props = new LinkedHashMap<>();

    /** Starts a new, empty document; positions and sizes are given in unit ("mm" or points). */
    public String _initialize(BA ba, String unitName) {
        unit = "mm".equals(unitName) ? 72 / 25.4 : 1;
        sizes.clear();
        pages.clear();
        props.clear();
        x = y = 0;
        return "";
    }

    public cpdf _sproperty(Object key, String value) {
        props.put(key, value);
        return this;
    }

    public String _pageadd(double width, double height) {
        sizes.add(new double[] {width * unit, height * unit});
        pages.add(new StringBuilder());
        return "";
    }

    public cpdf _sx(double v) {
        x = v;
        return this;
    }

    /** Sets the current line's top, measured up from the bottom of the page. */
    public cpdf _sy(double v) {
        y = v;
        return this;
    }

    public String _sfont(int family, int fontStyle, double fontSize, double[] rgb) {
        style = fontStyle;
        size = fontSize;
        color = rgb;
        return "";
    }

    /** Writes text line by line from the current position, word-wrapped and aligned inside width. */
    public String _outtextflow(double left, double right, String align, String text) {
        StringBuilder c = pages.get(pages.size() - 1);
        double charW = 0.6 * size, lineH = 1.1 * size, w = (right - left) * unit;
        int max = Math.max(1, (int) (w / charW));
        String[] paras = text.replace("\t", " ").replace("\r", "").split("\n", -1);
        for (int p = 0; p < paras.length; p++) {
            String rest = paras[p];
            if (p == paras.length - 1 && p > 0 && rest.trim().isEmpty()) break;
            do {
                String line = rest;
                if (line.length() > max) {
                    int cut = line.lastIndexOf(' ', max);
                    line = line.substring(0, cut > 0 ? cut : max);
                }
                rest = rest.substring(line.length()).replaceFirst("^ ", "");
                double lw = line.length() * charW;
                double tx = left * unit + (align.equals(_aligncenter) ? (w - lw) / 2 : align.equals(_alignright) ? w - lw : 0);
                c.append(String.format(Locale.US, "BT /F%d %.2f Tf %.3f %.3f %.3f rg %.2f %.2f Td <%s> Tj ET\n",
                        style == _fontbold ? 2 : 1, size, color[0], color[1], color[2], tx, y * unit - size * 0.8, hex(line)));
                y -= lineH / unit;
            } while (!rest.isEmpty());
        }
        x = left;
        return "";
    }

    private static String hex(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte b : s.getBytes(Charset.forName("windows-1252"))) sb.append(String.format("%02X", b & 0xff));
        return sb.toString();
    }

    /** Writes the document to dir/fileName; content streams are deflated when compress is _compressalways. */
    public String _savetofile(String dir, String fileName, int compress) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ArrayList<Integer> offsets = new ArrayList<>();
        int n = pages.size();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) kids.append(6 + 2 * i).append(" 0 R ");
        StringBuilder info = new StringBuilder("<<");
        for (Object k : props.keySet()) info.append(" /").append(k).append(" <FEFF").append(utf16(props.get(k))).append(">");
        write(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        obj(out, offsets, "<< /Type /Catalog /Pages 2 0 R >>");
        obj(out, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>");
        obj(out, offsets, "<< /Type /Font /Subtype /Type1 /BaseFont /Courier /Encoding /WinAnsiEncoding >>");
        obj(out, offsets, "<< /Type /Font /Subtype /Type1 /BaseFont /Courier-Bold /Encoding /WinAnsiEncoding >>");
        obj(out, offsets, info + " >>");
        for (int i = 0; i < n; i++) {
            obj(out, offsets, String.format(Locale.US, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 %.2f %.2f] "
                    + "/Resources << /Font << /F1 3 0 R /F2 4 0 R >> >> /Contents %d 0 R >>", sizes.get(i)[0], sizes.get(i)[1], 7 + 2 * i));
            byte[] data = pages.get(i).toString().getBytes("ISO-8859-1");
            String filter = "";
            if (compress == _compressalways) {
                ByteArrayOutputStream z = new ByteArrayOutputStream();
                try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(data); }
                data = z.toByteArray();
                filter = " /Filter /FlateDecode";
            }
            offsets.add(out.size());
            write(out, offsets.size() + " 0 obj\n<< /Length " + data.length + filter + " >>\nstream\n");
            out.write(data);
            write(out, "\nendstream\nendobj\n");
        }
        int xref = out.size();
        StringBuilder sb = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int o : offsets) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R /Info 5 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, sb.toString());
        try (OutputStream f = new FileOutputStream(new File(dir, fileName))) { out.writeTo(f); }
        return "";
    }

    private static void obj(ByteArrayOutputStream out, ArrayList<Integer> offsets, String body) throws Exception {
        offsets.add(out.size());
        write(out, offsets.size() + " 0 obj\n" + body + "\nendobj\n");
    }

    private static void write(ByteArrayOutputStream out, String s) throws Exception {
        out.write(s.getBytes("ISO-8859-1"));
    }

    private static String utf16(String s) {
        StringBuilder sb = new StringBuilder();
        for (char ch : s.toCharArray()) sb.append(String.format("%04X", (int) ch));
        return sb.toString();
    }
}
