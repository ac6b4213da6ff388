package cn.selletia.heartsafetymerchant.adapter.check;

/**
 * Only the type of a field of MerchantEvaluationActivity, which never sets or uses it.
 */
public class GradeAdapter2 {
}
