/*
 * Maps a complaint tag to its Chinese display text, such as "rude_attitude" to the text for rude
 * service; an unknown tag gives an empty string.
 */
package com.mellelia.windthunder.util;

public class ComplaintReasons {

    public static  String getReasonText(String complaintTag){
        String result ="";
        // A null tag throws NullPointerException here, because equals is called on the argument.
        if (complaintTag.equals("pickup_untimely")){
            result="到店取货不及时";
        }else if (complaintTag.equals("off_speed_delivery")){
            result="配送速度太慢";
        }else if (complaintTag.equals("rude_attitude")){
            result="服务态度恶劣";
        }else if (complaintTag.equals("no_uniforms")){
            result="未穿着统一制服";
        }else if (complaintTag.equals("payment_disputes")){
            result="代收货款纠纷";
        }else if (complaintTag.equals("deception")){
            result="存在欺诈行为";
        }
        return result;
    }
}
