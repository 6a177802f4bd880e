package app.ui;

import com.zalrorel.model.ProductBasicData;
import com.zalrorel.model.SharingData;
import com.zalrorel.model.SharingTemplateData;

public class SharingDataBuilder {

    public static SharingData buildSharingData(SharingTemplateData template, ProductBasicData productBasicData) {

        if (template == null) {
            return null;
        }

        if (template.getSharingURLTemplate() == null
                || template.getSharingTextTemplate() == null
                || template.getSharingCodeTemplate() == null) {
            return null;
        }

        SharingData data = new SharingData();

        data.setSharingURL(template.getSharingURLTemplate().replace("$$PID$$", productBasicData.getProductArticleId() + ""));
        data.setSharingCode(template.getSharingCodeTemplate().replace("$$PID$$", productBasicData.getProductArticleId() + ""));

        String sharingText = template.getSharingTextTemplate().replace("$$PID$$", productBasicData.getProductArticleId() + "");
        sharingText = sharingText.replace("$$AMT$$", productBasicData.getBuyerPrice() + "").replace("$$RR$$", "\u20b9").replace("$$PID$$", productBasicData.getProductArticleId() + "");

        data.setSharingText(sharingText);
        data.setSharingImage(productBasicData.getSharingImage());

        return data;
    }
}
