/*
 * Serializable holder for one row of the Content table; DBManager fills its public fields and
 * ContentAdapter displays some of them.
 */
package com.lannoria.huawei;

import java.io.Serializable;

public class Content implements Serializable {
    public String type;
    public String title;
    public String ban;
    public String efficacy;
    public int image;
    public String secTitle;
    public String suit;
    public String suit1;
    public String ban1;
    public String introduction;
}
