package cn.selletia.heartsafetymerchant.adapter.merchant.tworanklist;

/**
 * The category editor's tree list. EditorTypeActivity only declares a field of this type; its rows
 * are EditorTypeAdapter's.
 */
public class EditorTypeRecyclerViewAdapter {
}
