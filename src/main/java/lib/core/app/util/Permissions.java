package lib.core.app.util;

/**
 * Texts shown before a permission is asked for.
 */
public class Permissions {
    public static final String LOCATION = "定位权限用于获取您当前的位置，以便显示地图、搜索周边和规划路线。";
}
