// Stand-in for the AMap search SDK (Gaode's server): a taxi ride; the stand-in's plans have none.
package com.amap.api.services.route;

import java.io.Serializable;

public class TaxiItem implements Serializable {
}
