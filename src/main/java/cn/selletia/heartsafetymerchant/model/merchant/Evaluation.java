package cn.selletia.heartsafetymerchant.model.merchant;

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

    public static class EvaluationData {
        public String pkey;
        public String points;
        public String createdTime;
    }
}
