package cn.selletia.heartsafetymerchant.model.merchant;

import cn.selletia.heartsafetymerchant.model.check.MerchantEvaluation2;

import java.util.ArrayList;
import java.util.List;

/**
 * The merchant's credit score and a page of its evaluation records, which go on from nextStart.
 */
public class Evaluation {
    public String score;
    public Data data;

    public static class Data {
        public List<EvaluationData> content;
        public int nextStart;
        public int limit;
    }

    /**
     * A record; its details also hold the 加减分项 given (lines), the remark and the photos' urls.
     */
    public static class EvaluationData {
        public String pkey;
        public String points;
        public String createdTime;
        public List<MerchantEvaluation2.EvaluationItem> lines;
        public String remark;
        public ArrayList<String> photos;
    }
}
