package oms.mmc.pay.unionpay;

import java.io.Serializable;

/**
 * Stand-in for the UnionPay SDK's request holder, which can't be had here: it holds nothing, and
 * travels in an Intent's extras.
 */
public class UnionPayRequest implements Serializable {
    private static final long serialVersionUID = 1L;
}
