package cn.selletia.heartsafetymerchant.model;

/**
 * A reply that carries one value.
 */
public class Result1<T> {
    public boolean success;
    public T result;
}
