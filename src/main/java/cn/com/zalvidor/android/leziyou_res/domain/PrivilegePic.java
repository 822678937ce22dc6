package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;

/**
 * A picture of a privilege package.
 */
public class PrivilegePic implements Serializable {
}
