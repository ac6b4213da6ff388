package cn.selletia.heartsafetymerchant.model.check;

import java.util.ArrayList;

/**
 * What the rows of a repair record (维修记录) pick from: repair types, equipment and exception
 * types.
 */
public class RepairOptions {
    public ArrayList<String> types = new ArrayList<>();
    public ArrayList<String> equipments = new ArrayList<>();
    public ArrayList<String> exceptionTypes = new ArrayList<>();
}
