package cn.selletia.heartsafetymerchant.adapter.check;

/**
 * Only the type of a field of MerchantEvaluationListActivity, which never sets or uses it.
 */
public class MerchantEvaluationListAdapter {
}
