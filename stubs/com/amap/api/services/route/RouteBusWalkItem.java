// Stand-in for the AMap search SDK (Gaode's server): the walk part of a bus step.
package com.amap.api.services.route;

public class RouteBusWalkItem extends WalkPath {
}
