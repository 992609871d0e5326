/*
 * Defines a fixed set of four tool kinds as enum constants.
 */
package www.bjanir.haoyu.edu.ui.my.customer;

public enum OnlineCustomerActivity$CustomInputFragment$ToolType {
    PHOTO,COURSE,MATERIAL,PHONE,
}
