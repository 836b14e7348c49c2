/*
 * Stand-in (see IDCardManager): how genuine a side of the card looks; nothing here judges that.
 */
package com.megvii.faceidiol.sdk.manager;

public class LegalityStruct {
}
