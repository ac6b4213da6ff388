package cn.selletia.heartsafetymerchant.model.check;

import java.io.Serializable;
import java.util.ArrayList;

import cn.selletia.heartsafetymerchant.enum1.AgeType;
import cn.selletia.heartsafetymerchant.enum1.BoothType;
import cn.selletia.heartsafetymerchant.enum1.EducationType;
import cn.selletia.heartsafetymerchant.enum1.FaceType;
import cn.selletia.heartsafetymerchant.enum1.QrType;
import cn.selletia.heartsafetymerchant.enum1.SexType;
import cn.selletia.heartsafetymerchant.enum1.WaterMeterType;
import cn.selletia.heartsafetymerchant.model.market.Certificates;

/**
 * A merchant of the market, with its file (商户详情): the *Name fields are the labels the server
 * gives for the enums and the area, the photo fields are urls.
 */
public class Merchant implements Serializable {
    public int pkey;
    public String name;
    public String booth;
    public String mobile;
    public String cardId;
    public String mainGoods;
    public String creditCode;
    public String code;
    public String bank;
    public String bankMan;
    public String bankCard;
    public String bankCode;
    public String waterMeterCode;
    public String areaType;
    /**
     * 一码, 二码 or 三码, and the codes shown, comma-separated (qrTypes as QrType names).
     */
    public String qrType;
    public String qrTypes;
    public String qrTypesChinese;
    public String leasingContractName;
    public String headIcon;
    public String idcardUp;
    public String idcardDown;
    public String individIcon;
    public String ppgIcon;
    public String merchantIcon;
    public String merchantIcon1;
    public String merchantIcon2;
    public String boothTypeName;
    public String areaTypeName;
    public String merchantAgeName;
    public String merchantSexName;
    public String merchantEducationName;
    public String faceTypeName;
    public String waterMeterName;
    public BoothType boothType;
    public AgeType merchantAge;
    public SexType merchantSex;
    public EducationType merchantEducation;
    public FaceType faceType;
    public WaterMeterType waterMeterType;
    public ArrayList<Pictures> pictures = new ArrayList<>();
    public ArrayList<Certificates> certs = new ArrayList<>();
    public ArrayList<Files> leasingContract = new ArrayList<>();
    public ArrayList<Files> dutyManager = new ArrayList<>();
    public ArrayList<Employee> clerks = new ArrayList<>();
    public ArrayList<String> scales = new ArrayList<>();

    /**
     * The photo of one kind of code.
     */
    public static class Pictures implements Serializable {
        public QrType type;
        public String url;
        public String merchant;
        public String typeName;
    }

    /**
     * A contract's or a letter of responsibility's picture.
     */
    public static class Files implements Serializable {
        public String url;
    }

    /**
     * A clerk of the merchant.
     */
    public static class Employee implements Serializable {
        public String name;
    }
}
