package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;

/**
 * An entry of an order's relaxList.
 */
public class Relax implements Serializable {
}
