// Stand-in for the Facebook SDK's GameRequestDialog: only the type of an unused field.
package com.facebook.share.widget;

public class GameRequestDialog {
}
