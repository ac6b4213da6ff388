package cn.selletia.heartsafetymerchant.enum1;

/**
 * The kinds of supplier, in the order of SupplierAddActivity's picker: 场内批发商, 场外配送商, 企业,
 * 自产自营, 专业合作社.
 */
public enum VendorType {
    CNPF, CWPS, QY, ZCZY, ZYHZ
}
