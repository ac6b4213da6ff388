package cn.selletia.heartsafetymerchant.model.check;

import java.util.List;

/**
 * A group of merchant evaluation lines (加减分项).
 */
public class MerchantEvaluation2 {
    public List<EvaluationItem> lines;

    /**
     * A line: PLUS adds its points, REDUCE takes them off; choice is set in the dialog.
     */
    public static class EvaluationItem {
        public boolean choice;
        public String plusReduce;
        public double points;
        public int pkey;
    }
}
