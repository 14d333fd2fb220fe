// Stand-in for CircleDialog's title options (com.mylhyl.circledialog.params.TitleParams).
package com.mylhyl.circledialog.params;

/** Options of the builder dialog's title. */
public class TitleParams {
    /** Draws a divider line under the title. */
    public boolean isShowBottomDivider;
}
