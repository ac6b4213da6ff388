package cn.selletia.heartsafetymerchant.model.market;

/**
 * The counts on the warning management tiles (预警管理): warnings handled and not, certificates
 * due soon and expired, prices above and below their range, merchants' conduct, and the market's
 * passenger flow against its thresholds. Rates are texts such as "8%".
 */
public class WarningPromptCount {
    public MonitorWarning monitorWarning;
    public CredentialsWarning credentialsWarning;
    public Price priceWarning;
    public CodeOfConductWarning codeOfConductWarning;
    public CustFlowWarning custFlowWarning;

    public static class MonitorWarning {
        public int process;
        public int noProcess;
    }

    public static class CredentialsWarning {
        public int dueCount;
        public String dueRate;
        public int expireCount;
        public String expireRate;
    }

    public static class Price {
        public int high;
        public int low;
    }

    public static class CodeOfConductWarning {
        public int warningCount;
        public String warningRate;
    }

    public static class CustFlowWarning {
        public int currentPerson;
        public int warningPerson;
        public int maxWarningPerson;
    }
}
