package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;

/**
 * A privilege package of an order (its privilegePackageList).
 */
public class SalesInfo implements Serializable {
}
