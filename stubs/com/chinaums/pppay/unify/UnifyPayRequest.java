// Stand-in for the ChinaUMS pay SDK's request: the payment channel and the order sent to it.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
