/*
 * Shows a fixed, numbered list of food-combination warnings in one scrolling text view, on a
 * screen with no action bar and a status bar made transparent or translucent depending on the API
 * level. onCreate builds the screen in order: it inflates the layout, adjusts the status bar,
 * hides the action bar and fills the text. backClick closes the screen.
 */
package com.lannoria.huawei;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds no state beyond the text view, so recreating the activity simply rebuilds the same
 * content.
 */
public class xiangkeActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate only after setContentView, because findViewById returns null before the
     * layout is inflated.
     */
    private TextView text_Content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must stay before findViewById below, otherwise text_Content would be null and setText
        // would throw.
        setContentView(R.layout.activity_xiangke);
        setStatusBarFullTransparent();

        // 隐藏标题栏
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme provides no action bar, so the check
        // avoids a crash under such themes.
        if (actionBar != null) {
            actionBar.hide();
        }

        // 获取TextView实例并设置文字内容
        text_Content = findViewById(R.id.text_Content);
        // The whole list is one string: each "\n" starts a new line, and the "\n\n" pairs give the
        // blank lines between the two headed sections. Numbering runs on from 46 to 47 across the
        // sections instead of restarting.
        text_Content.setText("五谷类\n" +
                "\n" +
                "1．萝卜(莱菔、芦菔)　严禁与橘子同食，否则易患甲状腺肿；忌与胡萝卜、何 首乌、地黄同食。\n" +
                "2．甘薯(红薯、白薯、地瓜、山芋)　不能与柿子同食，两者相聚后会形成胃柿石，引起腹痛、呕吐、严重时可导致胃出血等，危及生命\n" +
                "3．韭菜(起阳草、懒人菜)　不可与菠菜同食\n" +
                "4．茄子(落苏、昆仑紫瓜)　忌与黑鱼、蟹同食\n" +
                "5．菠菜(菠棱莱、赤根菜)　[菠菜忌与豆腐同吃]不宜与豆腐同食\n" +
                "6．南瓜(番瓜、倭瓜、饭瓜)　不可与富含维生素C的蔬菜、水果同食；不可与羊肉同食，否则易发生黄疸和脚气病。\n" +
                "7．竹笋(笋) 不宜与豆腐同食，同食易生结石；不可与鹧鸪肉同食，同食令人腹胀；不可与糖同食；不宜与羊肝同食。\n" +
                "8．茭白(茭瓜、茭笋)　不宜与豆腐同食，否则易形成结石。\n" +
                "9．芹菜(芹、旱芹、药芹、香芹)　忌同醋食，否则损伤牙齿；不宜与黄瓜同食。\n" +
                "10．芥菜(护生草、菱角莱)　忌与鳜鱼同食，否则易引发水肿。\n" +
                "11、海带+猪血 便秘\n" +
                "12、白酒+柿子，导致胸闷；\n" +
                "13、热酒+红柿 会中毒\n" +
                "14、葡萄+开水 引起腹泻\n" +
                "15、树薯粉+麻油 会中毒\n" +
                "16、萝卜+水果，可致甲状腺肿大；\n" +
                "17、萝卜+木耳，会引起皮炎；\n" +
                "18、萝卜+人参 滞气\n" +
                "19、马铃薯+香蕉，面部会生斑；\n" +
                "20、香蕉+芋头，会引起腹胀；\n" +
                "21、开水+蜂蜜，破坏营养素；\n" +
                "22、豆腐+蜂蜜，会引起耳聋；\n" +
                "23、豆腐渣+蜂蜜 会下痢\n" +
                "24、蒜头+蜂蜜 会变疳积\n" +
                "25、洋葱+蜂蜜，会伤眼睛；\n" +
                "26、蜂蜜+油炸物 会中毒\n" +
                "27、木瓜+油炸物 会下痢\n" +
                "28、西瓜+油炸物 会下痢\n" +
                "29、西瓜+八宝丹 会中毒\n" +
                "30、金瓜+八宝丹 会中毒\n" +
                "31、花生+黄瓜，会伤身；\n" +
                "32、牛奶+果汁，不利于消化吸收；\n" +
                "33、牛奶+桔子+萝卜 会伤身\n" +
                "34、牛奶+醋 患痢疾\n" +
                "35、牛奶+菠菜 患痢疾\n" +
                "36、豆浆+鸡蛋，失去营养素；\n" +
                "37、豆浆+红糖，降低蛋白质营养价值；\n" +
                "38、米汤+奶粉，破坏维生素A；\n" +
                "39、皮蛋+红糖 会中毒,发呕\n" +
                "40、小葱+豆腐，影响人体对钙的吸收；\n" +
                "41、红薯+柿子，会引起结石病；\n" +
                "42、番茄+绿豆 伤元气\n" +
                "43、海味+水果，影响蛋白质吸收；\n" +
                "44、啤酒+海味，引发痛风症；\n" +
                "45、白酒+胡萝卜，肝脏易中毒；\n" +
                "46、山楂+胡萝卜，维生素C遭到破坏；" +
                "\n\n" +
                "肉类海产\n" +
                "\n" +
                "47、咸鱼+西红柿（或香蕉+乳酸饮料），产生强致癌物；\n" +
                "48、虾子+青枣 会中毒\n" +
                "49、猪肉+菱角 肚子疼\n" +
                "50、猪肚+莲子(用白茄枝烧) 中毒必死\n" +
                "51、鳖+芹菜 剧毒\n" +
                "52、牛肉+栗子 引起呕吐\n" +
                "53、牛肉+红糖 胀死人\n" +
                "54、牛肉+盐菜 会中毒\n" +
                "55、牛肉+鲶鱼 会中毒虾子+金瓜 会中毒\n" +
                "56、牛肉+田螺 会中毒\n" +
                "57、羊肉+西瓜 伤元气\n" +
                "58、羊肉+田螺 腹胀\n" +
                "59、狗肉+绿豆 会中毒\n" +
                "60、狗肉+黄鳝 会中毒\n" +
                "61、狗肉+葱 会中毒\n" +
                "62、兔肉+芹菜 脱发\n" +
                "63、兔肉+人参 会中毒\n" +
                "64、兔肉+青姜 会中毒\n" +
                "65、兔肉+红萝卜 会中毒\n" +
                "66、鸡肉+芹菜 伤元气\n" +
                "67、鹅肉+鸡蛋 伤元气\n" +
                "68、鹅肉+鸭梨 伤肾脏\n" +
                "69、甲鱼+苋菜 会中毒\n" +
                "70、黑鱼+茄子 肚子疼\n" +
                "71、鲤鱼+猪肉 会中毒\n" +
                "72、鲤鱼+甘草 会中毒\n" +
                "73、鲤鱼+辣椒 成痔疾\n" +
                "74、鲤鱼+芹菜 患痢疾\n" +
                "75、鲤鱼+黄瓜 成胎毒\n" +
                "76、鲑鱼+河豚 有生命危险\n" +
                "77、鳜鱼+树豆花 中毒（严重）\n" +
                "78、鳗鱼+桔子 会中毒\n" +
                "79、鱆鱼+螺肉 会中毒\n" +
                "80、河豚鱼+烟灰 中毒（严重）\n" +
                "81、生鲸肉+大面 中毒（严重）\n" +
                "82、螃蟹+柿子 引起腹泻\n" +
                "83、螃蟹给癞病人吃 中毒（严重）\n" +
                "84、对虾+维生素C，可致砷中毒.\n" +
                "85、田螺+木耳 会中毒\n" +
                "86、田螺+玉米 会中毒\n" +
                "以上每一组相克食物不能一起食用或在两小时内先后食用.");

        
    }
    
    /**
     * Only the status bar changes; content layout flags are set here, so any padding the layout
     * needs to clear the bar must come from the layout itself.
     */
    protected void setStatusBarFullTransparent() {
        // API 21 and above gets a fully transparent bar. API 19 and 20 get only the translucent
        // flag. Below 19 nothing is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            Window window = getWindow();
            //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the status bar while
            // keeping the insets stable.
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    //布局延伸到状态栏下方
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //设置状态栏背景色为透明
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // This color only takes effect because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was added and
            // FLAG_TRANSLUCENT_STATUS was cleared just above.
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 19表示4.4
            //状态栏半透明
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The public (View) signature is the form the android:onClick layout attribute requires;
     * finish closes this activity and returns to the previous screen.
     */
    public void backClick(View view) {
        finish();
    }
}
