/*
 * Exercises CertificationActivity for a shipper against TestBackend. setUp fixes the static
 * UrlContent values that select the form, then waits until the auth status line is filled. One
 * test checks which rows the server's field flags show, and checks the record prefilled on screen.
 * It then uploads both ID sides, whose recognition fills fields, and picks a city through
 * SelectAddressActivity. It saves and reads the record back. The other tests check the order of
 * validation messages, refusal when the flag request fails, and how recognition replies are
 * applied through others.
 */
package com.lanvalor.wuche_shipper.personal_center.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.TestBackend;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.send_goods.select_address.SelectAddressActivity;
import com.lanvalor.wuche_shipper.image.UploadImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** J15: the certification form of an individual shipper against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class CertificationActivityTest {
    /**
     * ROWS, MARKS and FLAGS are parallel arrays of 16 entries. Index i pairs a row, its marker
     * view and the flag that decides both. identificationNumber drives two rows, at indexes 1 and
     * 4, and idCardDueDate drives two, at indexes 14 and 15.
     */
    private static final int[] ROWS = {R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4, R.id.layout5,
            R.id.layout6, R.id.ll_layout2, R.id.layout8, R.id.layout9, R.id.layout10, R.id.ll_image11,
            R.id.ll_image12, R.id.ll_image13, R.id.ll_image14, R.id.cl_layout15, R.id.cl_layout16};
    private static final int[] MARKS = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7,
            R.id.tv8, R.id.tv9, R.id.tv10, R.id.tv11, R.id.tv12, R.id.tv13, R.id.tv14, R.id.tv15, R.id.tv16};
    /** The field flag behind each row; layout8 has none. */
    private static final String[] FLAGS = {"userName", "identificationNumber", "companyName", "legalName",
            "identificationNumber", "businessLicenseImgNumber", "myTaxOrgan", null, "address", "prefix",
            "identificationImg", "identificationBackImg", "identificationInhandImg", "businessLicenseImg",
            "idCardDueDate", "idCardDueDate"};

    private CertificationActivity activity;

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.reset();
        // These are static fields, so setUp assigns every one before building the activity. A
        // value left by another test class therefore never changes which form is shown.
        UrlContent.PARTY_TYPE = "SHIPMENT";
        UrlContent.STAFF_TYPE = "0";
        UrlContent.IS_TAX = "1";
        UrlContent.ID_EXPIRE = "";
        activity = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        // The auth status text being non-empty marks that the stored record has loaded. The
        // assertions below read fields it fills.
        TestBackend.waitFor(() -> text(R.id.tv_authStatus).length() > 0);
    }

    @Test
    public void flagsAndRecordLoadOcrFillsCityIsPickedAndTheFormIsStored() throws Exception {
        // The expectations come from the same flag reply the activity reads. The loop therefore
        // checks the mapping from flag to view, not any fixed set of flags.
        JsonObject flags = data(TestBackend.get("api/fieldFrom?fieldFrom=shipment"));
        for (int i = 0; i < ROWS.length; i++) {
            if (FLAGS[i] != null) {
                // Only "1" shows a field. Any other value hides the row with GONE but its marker
                // with INVISIBLE, so both states are checked.
                boolean shown = flags.get(FLAGS[i]).getAsString().equals("1");
                assertEquals(FLAGS[i], shown ? View.VISIBLE : View.GONE, activity.findViewById(ROWS[i]).getVisibility());
                assertEquals(FLAGS[i], shown ? View.VISIBLE : View.INVISIBLE, activity.findViewById(MARKS[i]).getVisibility());
            }
        }
        // The rejection reason, contact name and city come from the stored record, whose area
        // codes are shown as one joined name.
        assertEquals("驳回原因：身份证照片不清晰", text(R.id.tv_authStatus));
        assertEquals("李四", text(R.id.et_linkName));
        assertEquals("山西省太原市小店区", text(R.id.tv_accountCity));

        // The front side's recognition replaces the seeded name and identity number and moves the
        // area to another district. The wait is on the number because the reply arrives
        // asynchronously.
        upload(R.id.ll_image11, "id_front.jpg");
        TestBackend.waitFor(() -> text(R.id.et_identityNumber).equals("140105199001011238"));
        assertEquals("王五", text(R.id.et_linkName));
        assertEquals("山西省太原市迎泽区", text(R.id.tv_accountCity));
        upload(R.id.ll_image12, "id_back.jpg");
        // The back side's recognition fills both expiry fields with the same date.
        TestBackend.waitFor(() -> text(R.id.tv_idTime1).equals("2035-06-30"));
        assertEquals("2035-06-30", text(R.id.tv_idTime2));

        // The tap starts the picker for a result. The picker is then run by hand with that intent,
        // so it gets the activity's extras.
        IntentForResult started = tap(R.id.tv_accountCity);
        SelectAddressActivity picker = Robolectric.buildActivity(SelectAddressActivity.class, started.intent).setup().get();
        ListView list = picker.findViewById(R.id.listView);
        // Each level is found by scanning the adapter for the name and clicking that position.
        // Province, city and district are clicked in order, and each click moves the list to the
        // next level.
        for (String name : new String[]{"陕西省", "西安市", "雁塔区"}) {
            int i = 0;
            while (!list.getAdapter().getItem(i).equals(name)) i++;
            list.performItemClick(null, i, i);
        }
        // The picker answers with result code 103, and that same code is passed on so the activity
        // treats it as an area choice.
        assertEquals(103, shadowOf(picker).getResultCode());
        shadowOf(activity).receiveResult(started.intent, 103, shadowOf(picker).getResultIntent());
        assertEquals("陕西省西安市雁塔区", text(R.id.tv_accountCity));

        confirmSave();
        TestBackend.waitFor(activity::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject stored = data(TestBackend.get("api/certification/info"));
        assertEquals(1, stored.get("authStatus").getAsInt());
        assertEquals("王五", stored.get("userName").getAsString());
        assertEquals("140105199001011238", stored.get("identificationNumber").getAsString());
        // The picked city and county are stored as codes. They are asserted together as
        // "city/county" so a mismatch shows both.
        assertEquals("610100/610113", stored.get("cityCode").getAsString() + "/" + stored.get("countyCode").getAsString());
        assertEquals("2035-06-30", stored.get("idCardDueDate").getAsString());
        assertTrue(stored.get("identificationBackImg").getAsString().contains("/files/"));
        // A fresh activity reading the stored record must show the picked area, which proves the
        // codes were saved and are resolved back to names.
        activity = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        TestBackend.waitFor(() -> text(R.id.tv_accountCity).equals("陕西省西安市雁塔区"));
    }

    @Test
    public void theFirstFailingFieldIsReported() {
        // Each save reports only the first failing field. Fixing one field in turn moves the
        // message on: contact, front image, ID number, expiry.
        EditText name = activity.findViewById(R.id.et_linkName);
        name.setText("");
        confirmSave();
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
        name.setText("李四");
        confirmSave();
        assertEquals("请上传身份证人像面照片", ShadowToast.getTextOfLatestToast());

        // returnImage hands the activity an upload result directly, so these images need no upload
        // screen. They trigger no recognition that could overwrite the typed fields.
        String url = System.getProperty("wuche.server") + "files/goods.png";
        returnImage(R.id.ll_image11, url);
        returnImage(R.id.ll_image12, url);
        EditText number = activity.findViewById(R.id.et_identityNumber);
        // This number and the valid one below differ only in the check character, which is enough
        // to change the verdict (see WCToolTest).
        number.setText("110105194912310021");
        confirmSave();
        assertEquals("请填写正确身份证号", ShadowToast.getTextOfLatestToast());
        number.setText("11010519491231002X");
        ((TextView) activity.findViewById(R.id.tv_idTime1)).setText("");
        confirmSave();
        assertEquals("请选择身份证有效期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWithoutTheFieldConfigIsRefused() {
        // The failure is armed before the activity exists, so the field-config request it makes on
        // start is the one refused.
        TestBackend.failNext("api/fieldFrom");
        activity = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        // The busy message is the refused reply's msg shown as a toast. The wait on it means the
        // failed load has been handled before saving.
        TestBackend.waitFor(() -> "服务器繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        confirmSave();
        assertEquals("认证配置加载失败，请重新进入", ShadowToast.getTextOfLatestToast());
        // Without flags, the save is refused on the client, and the activity stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ocrWithoutValuesOrWithAFailedStatusChangesNothing() {
        // others is fed replies directly. Code 10 carries the identity reading and code 14 the
        // expiry, as the expected fields show. The first reply has status 1 and is ignored despite
        // its values.
        activity.others("{\"status\":1,\"data\":{\"name\":\"王五\",\"identity\":\"140105199001011238\"}}", 10);
        // Values of "无" are skipped. The area stays unchanged even though this reply carries a
        // city, a county and a county name alongside a province of "无".
        activity.others("{\"status\":0,\"data\":{\"name\":\"无\",\"identity\":\"无\",\"provinceCode\":\"无\","
                + "\"cityCode\":\"140100\",\"countyCode\":\"140106\",\"countyName\":\"迎泽区\"}}", 10);
        activity.others("{\"status\":0,\"data\":{\"expiryDate\":\"无\"}}", 14);
        assertEquals("李四", text(R.id.et_linkName));
        assertEquals("11010519491231002X", text(R.id.et_identityNumber));
        assertEquals("山西省太原市小店区", text(R.id.tv_accountCity));
        // The expiry keeps its seeded date because the code-14 reply gave "无".
        assertEquals("2030-01-01", text(R.id.tv_idTime2));

        // The date 9999-12-31 ticks both long-term boxes and is still written into the start
        // field.
        activity.others("{\"status\":0,\"data\":{\"expiryDate\":\"9999-12-31\"}}", 14);
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_longTerm)).isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_longTerm2)).isChecked());
        assertEquals("9999-12-31", text(R.id.tv_idTime1));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Replies wrap their payload as {"status","msg","data"}, and this returns the data object.
     */
    private static JsonObject data(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * Returns null when the tap started nothing for a result. Each call also consumes the intent
     * it returns.
     */
    private IntentForResult tap(int id) {
        TestBackend.tap(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * Save first shows a confirmation popup. The right button confirms and runs the checks and the
     * submit.
     */
    private void confirmSave() {
        tap(R.id.btn_save);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_popupRight).performClick();
    }

    /** The slot's upload screen as a person uses it: the named file is picked and uploaded. */
    private void upload(int slot, String fileName) throws Exception {
        // The slot's tap opens UploadImageActivity. The same intent is used to build that screen,
        // which then picks and uploads the file.
        IntentForResult started = tap(slot);
        UploadImageActivity screen = Robolectric.buildActivity(UploadImageActivity.class, started.intent).setup().get();
        TestBackend.tap(screen.findViewById(R.id.btn_uploadImg));
        // The file's bytes are just its name, so each sample is non-empty and differs from the
        // others.
        File file = new File(Files.createTempDirectory("pick").toFile(), fileName);
        Files.write(file.toPath(), fileName.getBytes(StandardCharsets.UTF_8));
        TestBackend.pick(file);
        TestBackend.waitFor(screen::isFinishing);
        // The upload screen's own result code and intent are forwarded unchanged, so the activity
        // handles them as a real return.
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** An upload screen's reply with the url; the OCR stand-in knows no such image. */
    private void returnImage(int slot, String url) {
        IntentForResult started = tap(slot);
        // 108 is the result code the activity accepts for a returned image. The intent carries
        // only the url.
        shadowOf(activity).receiveResult(started.intent, 108, new Intent().putExtra("url", url));
        // The wait lets the request started by the returned image finish, so later toasts come
        // from the save.
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
