// Stand-in for XUI Views' B4XDateTemplate: a month grid; picking a day sets the date and closes with Positive.
package com.pelnolia.deskcalculator;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import java.text.DateFormatSymbols;
import java.util.Calendar;

public class b4xdatetemplate extends B4AClass.ImplB4AClass implements b4xdialog.template {
    public int _minyear = 1970, _maxyear = 2030, _daysinweekcolor = 0xFF808080, _selectedcolor = 0xFF0BA29B,
            _highlightedcolor = 0xFF9D9D9D, _daysinmonthcolor = 0xFFFFFFFF;
    public B4XViewWrapper _mbase, _lblmonth, _lblyear, _btnmonthleft, _btnmonthright, _btnyearleft, _btnyearright;
    private final TextView[] days = new TextView[42], names = new TextView[7];
    private Calendar shown;
    private long date;
    private b4xdialog dialog;

    public String _initialize(BA _ba) throws Exception {
        ba = b4xdialog.newBA(_ba, this);
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        date = c.getTimeInMillis();
        int cell = b4xdialog.dip(42), w = 7 * cell, a = b4xdialog.dip(30), r = b4xdialog.dip(40), row = b4xdialog.dip(36);
        AbsoluteLayout p = b4xdialog.panel(w, r + a + 6 * row);
        _mbase = b4xdialog.wrap(p);
        _btnmonthleft = arrow(p, "<", 0, -1, 0);
        _lblmonth = b4xdialog.wrap(text(p, a, 0, b4xdialog.dip(100), r));
        _btnmonthright = arrow(p, ">", a + b4xdialog.dip(100), 1, 0);
        _btnyearleft = arrow(p, "<", 2 * a + b4xdialog.dip(100), 0, -1);
        _lblyear = b4xdialog.wrap(text(p, 3 * a + b4xdialog.dip(100), 0, w - 4 * a - b4xdialog.dip(100), r));
        _btnyearright = arrow(p, ">", w - a, 0, 1);
        for (int i = 0; i < 7; i++) names[i] = text(p, i * cell, r, cell, a);
        for (int i = 0; i < 42; i++) {
            final TextView t = days[i] = text(p, (i % 7) * cell, r + a + (i / 7) * row, cell, row);
            t.setOnClickListener(v -> pick((Integer) t.getTag()));
        }
        return "";
    }

    private TextView text(AbsoluteLayout p, int x, int y, int w, int h) {
        TextView t = b4xdialog.add(p, new TextView(BA.activity), x, y, w, h);
        t.setGravity(Gravity.CENTER);
        t.setTextSize(16);
        return t;
    }

    private B4XViewWrapper arrow(AbsoluteLayout p, String s, int x, final int months, final int years) {
        TextView t = text(p, x, 0, b4xdialog.dip(30), b4xdialog.dip(40));
        t.setText(s);
        t.setOnClickListener(v -> {
            Calendar c = (Calendar) shown.clone();
            c.add(Calendar.MONTH, months);
            c.add(Calendar.YEAR, years);
            if (c.get(Calendar.YEAR) >= _minyear && c.get(Calendar.YEAR) <= _maxyear) shown = c;
            draw();
        });
        return b4xdialog.wrap(t);
    }

    private void pick(int day) {
        if (day == 0) return;
        Calendar c = (Calendar) shown.clone();
        c.set(Calendar.DAY_OF_MONTH, day);
        date = c.getTimeInMillis();
        dialog._close(B4XViewWrapper.XUI.DialogResponse_Positive);
    }

    private void draw() {
        DateFormatSymbols f = DateFormatSymbols.getInstance();
        ((TextView) _lblmonth.getObject()).setText(f.getMonths()[shown.get(Calendar.MONTH)]);
        ((TextView) _lblyear.getObject()).setText(String.valueOf(shown.get(Calendar.YEAR)));
        for (int i = 0; i < 7; i++) {
            names[i].setText(f.getShortWeekdays()[i + 1]);
            names[i].setTextColor(_daysinweekcolor);
        }
        int off = shown.get(Calendar.DAY_OF_WEEK) - 1, n = shown.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 42; i++) {
            int d = i - off + 1;
            boolean in = d >= 1 && d <= n;
            Calendar c = (Calendar) shown.clone();
            c.set(Calendar.DAY_OF_MONTH, in ? d : 1);
            days[i].setTag(in ? d : 0);
            days[i].setText(in ? String.valueOf(d) : "");
            days[i].setTextColor(_daysinmonthcolor);
            StateListDrawable s = new StateListDrawable();
            if (in) s.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(_highlightedcolor));
            s.addState(new int[0], new ColorDrawable(in && c.getTimeInMillis() == date ? _selectedcolor : 0));
            days[i].setBackground(s);
        }
    }

    public long _getdate() {
        return date;
    }

    public B4XViewWrapper _getpanel(b4xdialog d) {
        return _mbase;
    }

    public void _show(b4xdialog d) {
        dialog = d;
        shown = Calendar.getInstance();
        shown.setTimeInMillis(date);
        shown.set(Calendar.DAY_OF_MONTH, 1);
        draw();
    }

    public void _dialogclosed(int result) {
    }
}
