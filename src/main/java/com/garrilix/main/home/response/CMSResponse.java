package com.garrilix.main.home.response;

import java.util.List;

/**
 * Answer of app/cms/getAll: the floors of a page template in display order. A floor's cmsType
 * picks how it is drawn (BANNER, NAVIGATION, INFORMATION, HOUSE_SELECTION_TOOL, HOUSE_PRICE_TREND,
 * COMMUNITY_RECOMMEND, AGENT, HOUSE_RECOMMEND); its entries carry the jump type CMSHelper acts on.
 */
public class CMSResponse {

    private List<CmsFloorModelListBean> cmsFloorModelList;

    public List<CmsFloorModelListBean> getCmsFloorModelList() {
        return cmsFloorModelList;
    }

    public static class CmsFloorModelListBean {
        private String cmsType;
        private String name;
        private List<CmsFloorContentModelListBean> cmsFloorContentModelList;

        public String getCmsType() {
            return cmsType;
        }

        /**
         * The floor's title.
         */
        public String getName() {
            return name;
        }

        public List<CmsFloorContentModelListBean> getCmsFloorContentModelList() {
            return cmsFloorContentModelList;
        }

        /**
         * One entry of a floor: its title, picture, jump type and link.
         */
        public static class CmsFloorContentModelListBean {
            private String name;
            private String type;
            private String linkUrl;
            private String image;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
