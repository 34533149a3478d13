/*
 * Renders a static, full-width terms panel for a mission campaign: a bold heading, one long block
 * of body text, a thin divider, and a tappable privacy-policy row. The composable holds no state
 * and reads no data; all text is inline and all styling comes from the shared palette, dimension
 * and font objects. The only interaction is forwarded to the caller through the optional click
 * callback, so navigation is the caller's job.
 */
package com.lanretix.pass.launcher.ui.mission.ponkatsu.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.R

/**
 * Callers that leave onClickPrivacyPolicy null still get the full panel, but tapping the
 * privacy-policy row has no effect.
 */
@Composable
fun PonkatsuMissionTerms(onClickPrivacyPolicy: (() -> Unit)? = null) {
    // The panel fills the available width and takes its height from its children, so the long body
    // text decides how tall it gets. The bottom padding is twice the top padding, leaving extra
    // space below the last row.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = ColorPalette.ponkatsuMissionListTermsBackground)
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 48.dp)
    ) {
        // The heading uses the same white colour and font family as the body, but at
        // Dimens.fontMiddle and bold, which sets it apart from the smaller body text.
        Text(
            text = "利用規約",
            color = ColorPalette.white,
            fontSize = Dimens.fontMiddle,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.fontFamily,
        )
        // The body is several string literals joined with + and drawn as a single Text, so it
        // wraps and scrolls as one block. Paragraphs and bullet lines come only from the embedded
        // newline characters, and the fixed lineHeight sets the spacing between all wrapped lines.
        Text(
            text = "本利用規約は、サンプル株式会社（以下「当社」といいます）が提供するアプリ「auサービスToday」における「ミッション達成で100万Pontaポイントプレゼント！」に参加しミッションを達成またはミッション達成後の抽選結果に応じてPontaポイント（以下「特典」といいます）がもらえる施策（以下「本キャンペーン」といいます）に適用されるものです。" +
                "\n\n本キャンペーンについて\n\n■本キャンペーンの参加条件\n・本キャンペーンに参加するには、以下のご対応が必要となります。\n　①auサービスTodayアプリをご利用いただいている携帯端末のOSバージョンをiOS 14.0以上、Android 7.0以上にアップデートしていただくこと。\n　② auサービスTodayアプリを最新バージョン（ver 8.35.0以上）にアップデートして　いただくこと。\n　③ auサービスTodayアプリ内で、au IDでログインしていただくこと。\n・本キャンペーンに参加できるのは、本キャンペーン実施期間中（2024年3月4日10時00分から2024年3月29日 9時59分まで）に1 au ID あたり1回限り一度のみとなります。\n\n■本キャンペーンの内容\n＜必ずもらえるポイント＞\n・本キャンペーン期間中に、auサービスTodayアプリ内で当社が設定したミッションを達成し、「ポイントをもらう」ボタンをタップすると、本キャンペーンに参加したお客様のau IDに対して、ミッション内容に応じた特典を提供します。全てのミッションを達成すると、合計100Pontaポイントを提供します。\n・キャンペーン期間中に、auサービスTodayアプリを開くと新しいミッションに参加できるようになります。\n・ミッションは最大8つとなります。参加初日のみ3つのミッションに参加できますが、それ以降は1日に新しく参加できるようになるミッションは一つまでです。\n・ミッションを達成し、「ポイントをもらう」ボタンをタップすると、ミッションに応じてPontaポイントが付与されます。\n・提供するPontaポイントの反映には数日かかる場合がございます。\n・全てのミッションを達成し、ポイントを受け取るまでメニュー画面よりキャンペーンページをご覧いただけます。\n\n＜抽選でもらえるポイント＞\n①抽選の対象条件\n・auサービスTodayアプリ内で当社が設定したミッションを1つ以上達成したお客様については、自動で抽選の対象となります。\n・8つのミッション全てを達成すると、抽選の当選確率が10倍になります。\n②特典内容\n・抽選の結果、当選した100名様のau IDに対して特典として10,000Pontaポイントを提供します。\n③特典受領方法\n・当選発表および当選者へのPontaポイントの加算は2024年4月下旬頃までに行います。※諸事情により遅れる場合もございますので、あらかじめご了承ください。\n・本キャンペーンに参加した当選者のau IDに対してPontaポイントを加算します。\n・当選発表は、auサービスTodayアプリのプッシュ通知およびauサービスTodayアプリ内のお知らせにて行います。プッシュ通知の設定をONにしてお待ちください。" +
                "" +
                "\n\n特典提供の対象外となるもの\n\n以下の条件を満たす場合は、特典提供の対象外となります。\n・通信サービスの契約が法人のお客様の場合。\n・当社は、お客様が以下の事由に該当する場合、特典を提供しない、または提供した特典を取り消す場合があります。\n・特典を転売、あるいは第三者へ譲渡した場合。\n・この利用規約またはauサービスTodayの利用規約等に違反した場合、もしくは当社が不正と認めた場合。\n・その他合理的な理由に基づき当社が不適当と判断した場合。\n\nその他の注意事項\n・本キャンペーンに参加される方は、本ページ記載内容をご確認いただき同意した上でご参加ください。\n・本キャンペーンは予告なく終了する場合がございます。\n・本キャンペーンの特典の内容及び本利用規約は予告なく変更する場合がございます。その場合、変更後の本利用規約がauサービスTodayアプリ上で閲覧可能な状態となった時点よりその効力が生じるものとし、以後変更後の注意事項によるものとします。\n・お客様の都合により特典を受け取りいただけなかった場合であっても、特典の再提供はいたしません。\n・通信回線、携帯端末もしくは当社サーバーの不具合、メンテナンスの実施その他一切の事由により本キャンペーンに参加できなかった場合であっても、当社の責に帰すべき事由がある場合を除き、当社は責任を負いかねますので、ご了承ください。\n・本キャンペーンに参加するためのインターネット通信料・接続料はお客様にご負担いただきます。\n・当社が同時期に実施するキャンペーンとは重複して当選できない場合があります。\n・本キャンペーン又は特典に関して生じた紛争は、東京地方裁判所をもって第一審の専属的合意管轄裁判所とします。\n・本キャンペーンの主催者はサンプル株式会社です。\n・本キャンペーンはApple Inc.またはその関連会社の提供・協賛によるものではありません。\n・本キャンペーンはGoogle LLCまたはその関連会社の提供・協賛によるものではありません。\n\n個人情報の取扱い\n・当社は、本キャンペーンに関連して取得したお客様の個人情報を、特典の提供条件の確認、本キャンペーンの対象となるお客様への諸連絡およびその他本キャンペーンの実施に関する目的で利用するものとし、それ以外の目的で利用することはありません。お客様の個人情報の取り扱いに関しては、当社のプライバシーポリシー（https://www.company.example/privacy/）に従い、適切に取り扱います\n・掲載の内容は2024年2月21日現在の情報です。",
            modifier = Modifier
                .padding(top = 8.dp),
            color = ColorPalette.white,
            fontSize = Dimens.ponkatsuMissionTextSize,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.fontFamily,
            lineHeight = 13.sp,
        )
        // Sits 16dp below the body text and separates it from the link row. Its colour is a
        // literal rather than a ColorPalette entry, so palette changes will not affect it.
        Divider(
            Modifier.padding(top = 16.dp),
            color = Color(0xFFF3F3F3),
            thickness = 0.5.dp
        )
        // The whole 44dp-high, full-width row is the touch target, not just the label or the icon,
        // and both children are centred vertically.
        Row(
            Modifier
                .fillMaxWidth()
                .height(44.dp)
                .clickable {
                    // The safe call skips the callback when it is null, but the row keeps its
                    // clickable modifier, so it still reacts to taps.
                    onClickPrivacyPolicy?.invoke()
                },
            Arrangement.Start,
            Alignment.CenterVertically
        ) {
            // weight(1f) gives the label all the width the icon leaves free, which pushes the icon
            // to the far end of the row.
            Text(
                text = "プライバシーポリシー",
                modifier = Modifier.weight(1f),
                color = ColorPalette.white,
                fontSize = Dimens.fontMiddle,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily.fontFamily
            )
            // The icon has no size modifier, so it is drawn at the size of its drawable resource,
            // and the row's fixed height limits how tall it can appear.
            Image(
                painter = painterResource(id = R.drawable.privacy_policy_icon),
                contentDescription = ""
            )
        }
    }
}
