/*
 * Builds a local HTML page that frames a remote chat client and hands it the signed-in user's
 * details. onCreate stops early unless WebViewUtil.isReady passes. It then sets up the toolbar and
 * reads the user from the injected config and account managers into a ChatData. That data, run
 * through escapeJs, is interpolated into the page's script. The page loads into the WebView as
 * base64 data, and when the iframe finishes loading, its script posts the data to the chat client.
 * The lateinit fields are set only on this path, so they must not be read if onCreate returned
 * early.
 */
package com.samsung.android.voc.web

import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.samsung.android.voc.R
import com.samsung.android.voc.data.account.auth.SamsungAccountAuthDataManager as SamsungAuthDataManager
import com.samsung.android.voc.ui.HtmlCompat as HtmlUtil
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import unnamed.AuthTokenManager
import unnamed.ConfigDataManager
import unnamed.DeviceUtil
import unnamed.WebViewUtil

@AndroidEntryPoint
class UsTextChatActivity : Hilt_UsTextChatActivity() {
    private val placeholder by lazy(LazyThreadSafetyMode.NONE) { 5 }

    /**
     * Hilt fills both injected managers during super.onCreate, so they can be used from the lines
     * after that call onward.
     */
    @Inject
    lateinit var configDataManager: ConfigDataManager

    @Inject
    lateinit var samsungAuthDataManager: SamsungAuthDataManager

    /**
     * The chat client address comes from the "chatURL" extra or a fixed default, and it serves as
     * both the iframe source and the postMessage target origin.
     */
    lateinit var chatUrl: String

    lateinit var chatHtml: String
    lateinit var chatData: ChatData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!WebViewUtil.isReady(this)) {
            return
        }
        setContentView(R.layout.activity_text_chat)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Zero insets remove the toolbar's default start and end content insets.
        toolbar.setContentInsetsAbsolute(0, 0)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            // The string resource is wrapped in b tags and parsed, which gives a bold title.
            title = HtmlUtil.fromHtml("<b>" + resources.getString(R.string.text_chat) + "</b>")
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.actionbar_up_button)
            setHomeActionContentDescription(R.string.action_bar_back_button_navigate_up)
        }

        val user = configDataManager.configData?.user
        val accountData = samsungAuthDataManager.getData()
        var ssoAuth: String? = null
        AuthTokenManager.getInstance().fetchSsoAuth().doOnSuccess { ssoAuth = it }
        // A missing extra falls back to the fixed default client address.
        chatUrl = intent.getStringExtra("chatURL") ?: "https://chat-client.example/v1/chatclient/index.html?isHQ=1"
        val issoAuth = AtomicBoolean(false)
        // Arguments are positional: membersId fills uuid and the account's mLoginID fills email,
        // and a null user leaves every name field and uuid null.
        chatData = ChatData(DeviceUtil.getUserDevice(), user?.fullUserName, user?.firstName(), user?.firstName(),  user?.lastName(), ssoAuth, user?.membersId(), accountData?.mLoginID)

        chatHtml = """
        <!DOCTYPE html>
        <html>
        <meta name="viewport" content="initial-scale=1.0, maximum-scale=1.0">
        
        <head>
            <title>Text Chat Demo</title>
        </head>
        <style>
            iframe {
                height: 100%;
                width: 100%;
                position: absolute;
                right: 0;
                top: 0;
            }
        </style>
        
        <body>
        <div class="maindiv" id="maindiv">
            <div id="chatIfrmaeDiv">
                <iframe src="${TextUtils.htmlEncode(chatUrl)}"
                        allowtransparency="true" id="chatBotIframe" onload="loadTextChat(this)"></iframe>
            </div>
        </div>
        </body>
        <script>
            function loadTextChat(containerObject) {
                const data = {
                    cData: JSON.stringify({
                        'user-device': "${chatData.userDevice.escapeJs()}",
                        'full-name': '${chatData.fullName.escapeJs()}',
                        'given-name': '${chatData.givenName.escapeJs()}',
                        'first-name': '${chatData.firstName.escapeJs()}',
                        'last-name': '${chatData.lastName.escapeJs()}',
                        'app-type': 'splus',
                        'sso-oauth': "${chatData.ssoAuth.escapeJs()}",
                        gcm_id: '',
                        uuid: "${chatData.uuid.escapeJs()}",
                        originating_url: '', // TODO: have the change the url
                        email: '${chatData.email.escapeJs()}',
                        guid: '',
                        reporting: {
                        splus: {
                            os: 'android'
                        }
                    }}),
                    chatbotInitParams: JSON.stringify({
                        chatbot_api_server: 'chatbot-api.example',
                        chatbot_api_port: "443",
                        chatbot_api_path: "/bot/1",
                        entry: "bot://support.example/custom_v2/greeting_splus",
                        theme: "members",
                        country: "US",
                        chatVersion: "2.0"
                    }),
                    headerParams: JSON.stringify({
                        isCloseREquired: true,
                        isHeaderRequired: false
                    }),
                }
                containerObject.contentWindow.postMessage(data, "${chatUrl.escapeJs()}");
            }
        </script>
        
        </html>
    """

        // JavaScript must be on for loadTextChat to run, and the plain WebViewClient keeps
        // navigation inside this WebView instead of passing links to another app. Base64 lets
        // loadData carry characters such as # and % that would otherwise need percent-encoding.
        findViewById<WebView>(R.id.webview).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            loadData(
                Base64.encodeToString(chatHtml.toByteArray(), Base64.NO_PADDING),
                "text/html",
                "base64"
            )
        }
    }

    // Escapes a value for use inside a quoted JavaScript string literal; null stays "null".
    private fun String?.escapeJs(): String? = this
        ?.replace("\\", "\\\\")
        ?.replace("'", "\\'")
        ?.replace("\"", "\\\"")
        ?.replace("\n", "\\n")
        ?.replace("\r", "\\r")
        ?.replace("<", "\\u003C")

    /**
     * The toolbar's up arrow closes this screen, and any other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
