package rl.tx.asffck.commonsdk.app.utils

//微信小程序原始id
val wxAppletOriginalID = "YOUR_WX_APPLET_ORIGINAL_ID"
//我的开放平台appId
val wxMyAppId = "YOUR_WX_APP_ID"
