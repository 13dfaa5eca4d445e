// Stand-in for NiceDialog (com.shehuan.nicedialog), which no registry here serves: callback that
// gets the dialog's views once its layout is inflated. Callers may widen convertView to public.
package com.shehuan.nicedialog;

public abstract class ViewConvertListener {

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
