// Stand-in for the B4XFormatter library class: number formats chosen by value range.
package com.pelnolia.deskcalculator;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import android.widget.TextView;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class b4xformatter {
    public static class _b4xformatdata {
        public int MinimumFractions = 0, MaximumFractions = 2;
        public String DecimalPoint = ".", GroupingCharacter = ",", Prefix = "", Postfix = "";
        public int TextColor;
        public double RangeStart = Double.NEGATIVE_INFINITY, RangeEnd = Double.POSITIVE_INFINITY;
        public boolean IncludeEdges = true;

        _b4xformatdata copy() {
            _b4xformatdata d = new _b4xformatdata();
            d.MinimumFractions = MinimumFractions; d.MaximumFractions = MaximumFractions;
            d.DecimalPoint = DecimalPoint; d.GroupingCharacter = GroupingCharacter;
            d.Prefix = Prefix; d.Postfix = Postfix; d.TextColor = TextColor;
            return d;
        }
    }

    private final ArrayList<_b4xformatdata> formats = new ArrayList<>();

    public String _initialize(BA ba) {
        formats.clear();
        formats.add(new _b4xformatdata());
        return "";
    }

    public _b4xformatdata _getdefaultformat() {
        return formats.get(0);
    }

    /** A new format holding a copy of the default format's settings. */
    public _b4xformatdata _newformatdata() {
        return _getdefaultformat().copy();
    }

    public String _addformatdata(_b4xformatdata data, double rangeStart, double rangeEnd, boolean includeEdges) {
        data.RangeStart = rangeStart;
        data.RangeEnd = rangeEnd;
        data.IncludeEdges = includeEdges;
        formats.add(data);
        return "";
    }

    /** The last added format whose range holds v, else the default one. */
    public _b4xformatdata _getformatdata(double v) {
        for (int i = formats.size() - 1; i > 0; i--) {
            _b4xformatdata d = formats.get(i);
            if (d.IncludeEdges ? v >= d.RangeStart && v <= d.RangeEnd : v > d.RangeStart && v < d.RangeEnd) return d;
        }
        return formats.get(0);
    }

    public String _format(double v) {
        _b4xformatdata d = _getformatdata(v);
        BigDecimal b = new BigDecimal(Double.toString(Math.abs(v))).setScale(d.MaximumFractions, RoundingMode.HALF_UP);
        String s = b.toPlainString();
        int dot = s.indexOf('.');
        String ip = dot < 0 ? s : s.substring(0, dot);
        StringBuilder fp = new StringBuilder(dot < 0 ? "" : s.substring(dot + 1));
        while (fp.length() > d.MinimumFractions && fp.charAt(fp.length() - 1) == '0') fp.setLength(fp.length() - 1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ip.length(); i++) {
            if (i > 0 && (ip.length() - i) % 3 == 0) sb.append(d.GroupingCharacter);
            sb.append(ip.charAt(i));
        }
        if (fp.length() > 0) sb.append(d.DecimalPoint).append(fp);
        boolean neg = v < 0 && b.signum() != 0;
        return d.Prefix + (neg ? "-" : "") + sb + d.Postfix;
    }

    /** Sets the label text to the formatted value and, when the format has one, its text colour. */
    public String _formatlabel(double v, B4XViewWrapper label) {
        TextView tv = (TextView) label.getObject();
        tv.setText(_format(v));
        int c = _getformatdata(v).TextColor;
        if (c != 0) tv.setTextColor(c);
        return "";
    }
}
