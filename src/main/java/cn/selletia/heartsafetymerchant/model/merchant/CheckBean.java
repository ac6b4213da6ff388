package cn.selletia.heartsafetymerchant.model.merchant;

import java.io.Serializable;

/**
 * A stock check (盘点单).
 */
public class CheckBean implements Serializable {
    public String pkey;
    public String createdTime;
}
