package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;

/**
 * A privilege of a privilege package.
 */
public class Privilege implements Serializable {
}
