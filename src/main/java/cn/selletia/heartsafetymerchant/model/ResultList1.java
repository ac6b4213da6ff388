package cn.selletia.heartsafetymerchant.model;

import java.util.ArrayList;

/**
 * A reply that carries a list.
 */
public class ResultList1<T> {
    public boolean success;
    public ArrayList<T> result;
}
