package cn.selletia.heartsafetymerchant.model;

import java.util.ArrayList;

/**
 * A reply that carries one page of a list: its rows, whether it is the last page, and how many
 * rows there are in all.
 */
public class ResultPage<T> {
    public boolean success;
    public Page<T> result;

    public static class Page<T> {
        public ArrayList<T> content;
        public boolean last;
        public int totalElements;
    }
}
