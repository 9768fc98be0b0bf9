// Stand-in for the app's backend (not the real server): the shop browsing paths (home, categories, search, goods lists, brands, product details, collect, comments).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * The shop's browsing paths, all computed from the catalogue of seed.json "shop" (State.shop()):
 * /api/m1/shopping/index, /shopping/get-goods-list-by-tag-id, /shopping/get-goods-list-by-top-category-id,
 * /shopping/category-list, /api/m1/mall/search, /mall/theme-list, /mall/get-cate-brand, /mall/get-hot-buy,
 * /mall/hot-buy, /mall/brand-list, /mall/brand-goods-list, /mall/goods-info and /mall/goods-comment
 * (public; the token's user, when there is one, gets is_collect / is_praise, and goods-info records
 * the user's footprint), /mall/collect and /mall/comment-praise (session: they change what the user
 * has collected or praised); and, in registerMine, /mall/my-collect, /mall/foot-mark,
 * /mall/del-foot-mark and /mall/site-info (session: the user's collection and footprints, the local
 * sites of seed.json "sites").
 * <p>
 * Every request is signed over exactly the keys its caller puts into the sign map, plus timestamp.
 * Lists are paged by PAGE_SIZE, page 1 first; a page past the end is an empty list. Image paths of
 * the seed ("/img/...") are made absolute in every reply.
 */
final class ShopApi {

    /** Rows per page of every paged list. */
    static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private ShopApi() {
    }

    static void register(BackendServer s) {
        State st = s.state();
        checkSkuNames(st.shop());

        // POST {latitude, longitude} (SpFirstPtModel, signed over both) → data = {categorys[{id,name}]
        // (the home tab first: the pager shows SpSecondHmFragment at position 0), goodsInfo[{tag_id,
        // tag_name,alias_name}], carousel[{image,type,params}], special_price_img} (NewShopHomeBean).
        s.routePublic("/api/m1/shopping/index", req -> {
            checkSign(req, "latitude", "longitude");
            JsonObject shop = st.shop();
            JsonArray categorys = new JsonArray();
            categorys.add(idName(shop.getAsJsonObject("home_tab")));
            for (JsonObject top : objects(shop.getAsJsonArray("categories"))) categorys.add(idName(top));
            JsonObject data = new JsonObject();
            data.add("categorys", categorys);
            data.add("goodsInfo", shop.get("tags"));
            data.add("carousel", shop.get("carousel"));
            data.add("special_price_img", shop.get("special_price_img"));
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {tag_id, page} (SpThirdListModel) → data = {list[{goods_id,image,goods_name,discount_price,
        // purchase_num}], total_page, current_page} (ShopChildList): the goods carrying the tag.
        // An unknown tag is code 1.
        s.routePublic("/api/m1/shopping/get-goods-list-by-tag-id", req -> {
            checkSign(req, "tag_id", "page");
            JsonObject shop = st.shop();
            String tagId = req.get("tag_id", "");
            boolean known = false;
            for (JsonObject tag : objects(shop.getAsJsonArray("tags"))) {
                known |= tagId.equals(str(tag, "tag_id"));
            }
            if (!known) throw new Reply.Failure(1, "标签不存在");
            List<JsonObject> goods = goods(shop, g -> contains(g.getAsJsonArray("tags"), tagId));
            int page = page(req);
            JsonArray list = new JsonArray();
            for (JsonObject g : page(goods, page)) {
                JsonObject row = new JsonObject();
                row.addProperty("goods_id", str(g, "id"));
                row.addProperty("image", firstImage(g));
                row.addProperty("goods_name", str(g, "goodsname"));
                row.addProperty("discount_price", str(g, "discount_price"));
                row.addProperty("purchase_num", str(g, "purchase_num"));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("total_page", (goods.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            data.addProperty("current_page", page);
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {page, top_category_id} (SpSecondOtHmModel) → data = {category_list[{id,name,image}]
        // (its sub-categories), goods_list[{id,image,goods_name,discount_price,purchase_num}] (one page
        // of their goods)} (OtBean). The home tab's id stands for every category; any other unknown
        // id is code 1.
        s.routePublic("/api/m1/shopping/get-goods-list-by-top-category-id", req -> {
            checkSign(req, "page", "top_category_id");
            JsonObject shop = st.shop();
            String topId = req.get("top_category_id", "");
            List<JsonObject> subs = new ArrayList<>();
            for (JsonObject top : objects(shop.getAsJsonArray("categories"))) {
                if (topId.equals(str(top, "id")) || topId.equals(str(shop.getAsJsonObject("home_tab"), "id"))) {
                    subs.addAll(objects(top.getAsJsonArray("children")));
                }
            }
            if (subs.isEmpty()) throw new Reply.Failure(1, "分类不存在");
            JsonArray categoryList = new JsonArray();
            Set<String> cids = new LinkedHashSet<>();
            for (JsonObject sub : subs) {
                cids.add(str(sub, "id"));
                JsonObject row = idName(sub);
                row.add("image", sub.get("image"));
                categoryList.add(row);
            }
            JsonArray goodsList = new JsonArray();
            for (JsonObject g : page(goods(shop, g -> cids.contains(str(g, "cid"))), page(req))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(g, "id"));
                row.addProperty("image", firstImage(g));
                row.addProperty("goods_name", str(g, "goodsname"));
                row.addProperty("discount_price", str(g, "discount_price"));
                row.addProperty("purchase_num", str(g, "purchase_num"));
                goodsList.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("category_list", categoryList);
            data.add("goods_list", goodsList);
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {} (ShopSortModel) → data = [{category_id, category_name, categoryList[{id,pid,name,
        // image}]}] (ShopSortBean): the whole category tree.
        s.routePublic("/api/m1/shopping/category-list", req -> {
            checkSign(req);
            JsonArray data = new JsonArray();
            for (JsonObject top : objects(st.shop().getAsJsonArray("categories"))) {
                JsonObject row = new JsonObject();
                row.addProperty("category_id", str(top, "id"));
                row.addProperty("category_name", str(top, "name"));
                JsonArray children = new JsonArray();
                for (JsonObject sub : objects(top.getAsJsonArray("children"))) {
                    JsonObject child = idName(sub);
                    child.addProperty("pid", str(top, "id"));
                    child.add("image", sub.get("image"));
                    children.add(child);
                }
                row.add("categoryList", children);
                data.add(row);
            }
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {keywords, page} (SearchListActivity) → data = [{id,cid,image,goodsname,goodsprice,
        // discount_price,reputation_recommended}] (SearchListBean): goods whose name contains the
        // keywords, ignoring case.
        s.routePublic("/api/m1/mall/search", req -> {
            checkSign(req, "keywords", "page");
            String keywords = req.get("keywords", "").trim();
            JsonObject shop = st.shop();
            JsonArray data = new JsonArray();
            for (JsonObject g : page(goods(shop, g -> nameMatches(g, keywords)), page(req))) {
                JsonObject row = listRow(g, "id", "cid", "image", "goodsname", "goodsprice", "discount_price",
                        "reputation_recommended");
                data.add(row);
            }
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {cid, bid, keywords, sort, page} (SnackSpecialActivity, SnackListActivity) or {cid, page}
        // (FindSimilarityActivity, which sends no sort) → data = [{id,cid,image,goodsname,goodsprice,
        // purchase_num,discount_price,reputation_recommended}] (SnackSpecialBean). cid is a
        // sub-category or a top category (all its sub-categories); bid and keywords filter when not
        // empty; sort 1 = discount price ascending, otherwise descending. An unknown cid is code 1.
        s.routePublic("/api/m1/mall/theme-list", req -> {
            if (req.get("sort") != null) {
                checkSign(req, "cid", "bid", "keywords", "sort", "page");
            } else {
                checkSign(req, "cid", "page");
            }
            JsonObject shop = st.shop();
            Set<String> cids = categoryFilter(shop, req.get("cid", ""));
            String bid = req.get("bid", "");
            String keywords = req.get("keywords", "").trim();
            List<JsonObject> goods = goods(shop, g -> (cids == null || cids.contains(str(g, "cid")))
                    && (bid.isEmpty() || bid.equals(str(g, "bid")))
                    && nameMatches(g, keywords));
            sortByPrice(goods, req.getInt("sort", 2));
            JsonArray data = new JsonArray();
            for (JsonObject g : page(goods, page(req))) {
                data.add(listRow(g, "id", "cid", "image", "goodsname", "goodsprice", "purchase_num", "discount_price",
                        "reputation_recommended"));
            }
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {cid} (SnackSpecialActivity, SnackListActivity) or {} (FlashSaleActivity signs only the
        // timestamp) → data = [{id,name}] (SearchBrandBean): the brands of the goods in cid, or every
        // brand without cid. An unknown cid is code 1.
        s.routePublic("/api/m1/mall/get-cate-brand", req -> {
            if (req.get("cid") != null || !signMatches(req)) checkSign(req, "cid");
            JsonObject shop = st.shop();
            Set<String> cids = categoryFilter(shop, req.get("cid", ""));
            Set<String> bids = new LinkedHashSet<>();
            for (JsonObject g : goods(shop, g -> cids == null || cids.contains(str(g, "cid")))) bids.add(str(g, "bid"));
            JsonArray data = new JsonArray();
            for (JsonObject brand : objects(shop.getAsJsonArray("brands"))) {
                if (bids.contains(str(brand, "id"))) data.add(idName(brand));
            }
            return Reply.ok(data);
        });

        // POST {bid, keywords, sort, page} (FlashSaleActivity) → data = [{id,brand,goodsname,goodsprice,
        // discount_price,image,total_buy,percent}] (FlashSaleBean): the flash-sale goods (those with a
        // "flash" entry), filtered and sorted like theme-list. percent = total_buy / limit, a decimal
        // from 0 to 1 (the app multiplies it by 100).
        s.routePublic("/api/m1/mall/get-hot-buy", req -> {
            checkSign(req, "bid", "keywords", "sort", "page");
            JsonObject shop = st.shop();
            String bid = req.get("bid", "");
            String keywords = req.get("keywords", "").trim();
            List<JsonObject> goods = goods(shop, g -> g.has("flash")
                    && (bid.isEmpty() || bid.equals(str(g, "bid")))
                    && nameMatches(g, keywords));
            sortByPrice(goods, req.getInt("sort", 2));
            JsonArray data = new JsonArray();
            for (JsonObject g : page(goods, page(req))) {
                JsonObject row = listRow(g, "id", "goodsname", "goodsprice", "discount_price", "image");
                row.addProperty("brand", str(brand(shop, str(g, "bid")), "name"));
                JsonObject flash = g.getAsJsonObject("flash");
                int total = flash.get("total_buy").getAsInt();
                int limit = flash.get("limit").getAsInt();
                row.addProperty("total_buy", String.valueOf(total));
                row.addProperty("percent", String.format(Locale.ROOT, "%.2f", Math.min(1.0, (double) total / limit)));
                data.add(row);
            }
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {page} (ExchangeListActivity) → data = [{gid,cid,goodsname,goodsprice,purchase_num,
        // discount_price,image}] (ExchangeListBean): every goods, most bought first.
        s.routePublic("/api/m1/mall/hot-buy", req -> {
            checkSign(req, "page");
            List<JsonObject> goods = goods(st.shop(), g -> true);
            goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("purchase_num").getAsInt()).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject g : page(goods, page(req))) {
                JsonObject row = listRow(g, "cid", "goodsname", "goodsprice", "purchase_num", "discount_price", "image");
                row.addProperty("gid", str(g, "id"));
                data.add(row);
            }
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {page} (BrandHallModel) → data = [{name, list[{id (a number), name, image}]}]
        // (BrandHallBean): the brands grouped by initial, A to Z; a page holds PAGE_SIZE groups.
        s.routePublic("/api/m1/mall/brand-list", req -> {
            checkSign(req, "page");
            Map<String, JsonArray> groups = new TreeMap<>();
            for (JsonObject brand : objects(st.shop().getAsJsonArray("brands"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Integer.parseInt(str(brand, "id")));
                row.addProperty("name", str(brand, "name"));
                row.add("image", brand.get("image"));
                groups.computeIfAbsent(str(brand, "initial"), k -> new JsonArray()).add(row);
            }
            List<JsonObject> all = new ArrayList<>();
            for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("name", e.getKey());
                group.add("list", e.getValue());
                all.add(group);
            }
            JsonArray data = new JsonArray();
            for (JsonObject group : page(all, page(req))) data.add(group);
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {bid, page} (ProductListActivity) → data = [{id,cid,image,goodsname,discount_price,
        // reputation_recommended}] (ProductListBean): the brand's goods. An unknown brand is code 1.
        s.routePublic("/api/m1/mall/brand-goods-list", req -> {
            checkSign(req, "bid", "page");
            JsonObject shop = st.shop();
            String bid = req.get("bid", "");
            if (brand(shop, bid) == null) throw new Reply.Failure(1, "品牌不存在");
            JsonArray data = new JsonArray();
            for (JsonObject g : page(goods(shop, g -> bid.equals(str(g, "bid"))), page(req))) {
                data.add(listRow(g, "id", "cid", "image", "goodsname", "discount_price", "reputation_recommended"));
            }
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {id} (DetailsModel) → data = CommodityBean.DataBean: the goods with goods_defaults filling
        // what it leaves out, is_collect for the token's user (0 without one) and share_url (the
        // share page with ?id=). An unknown id is code 1 "商品不存在". The token's user, when there is
        // one, leaves a footprint of the goods (State.recordFootprint; see /mall/foot-mark).
        s.routePublic("/api/m1/mall/goods-info", req -> {
            checkSign(req, "id");
            JsonObject shop = st.shop();
            JsonObject g = requireGoods(shop, req.get("id", ""));
            if (req.user != null) st.recordFootprint(req.user.id, str(g, "id"));
            JsonObject d = shop.getAsJsonObject("goods_defaults");
            JsonObject data = new JsonObject();
            for (String key : new String[]{"id", "goodsname", "shop_name", "goodsprice", "discount_price"}) {
                data.addProperty(key, str(g, key));
            }
            data.addProperty("post_fee", str(g.has("post_fee") ? g : d, "post_fee"));
            data.addProperty("purchase_num", str(g, "purchase_num"));
            data.addProperty("subheading", str(g, "subheading"));
            data.addProperty("delivery", str(g.has("delivery") ? g : d, "delivery"));
            data.addProperty("canCollect", str(g.has("canCollect") ? g : d, "canCollect"));
            data.addProperty("is_collect", req.user != null && st.isCollected(req.user.id, str(g, "id")) ? 1 : 0);
            data.addProperty("share_url", str(shop, "share_page") + "?id=" + str(g, "id"));
            data.add("sub_title", (g.has("sub_title") ? g : d).get("sub_title"));
            data.add("goodsthumb", wrap(g.getAsJsonArray("goodsthumb"), "imgurl"));
            data.add("sku", g.get("sku"));
            data.add("availSku", g.get("availSku"));
            data.add("about_returns", (g.has("about_returns") ? g : d).get("about_returns"));
            data.add("goods_attribute", g.get("goods_attribute"));
            data.add("details", wrap(g.getAsJsonArray("details"), "imageurl"));
            data.add("purchase_notes", (g.has("purchase_notes") ? g : d).get("purchase_notes"));
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {id} (DetailsModel, session) → collects the goods for the user, or takes it out of the
        // collection if it is there: msg "收藏成功" / "取消收藏", data = {is_collect}. Code 1 for an
        // unknown goods or one that cannot be collected (canCollect "0").
        s.route("/api/m1/mall/collect", req -> {
            checkSign(req, "id");
            JsonObject shop = st.shop();
            JsonObject g = requireGoods(shop, req.get("id", ""));
            String canCollect = str(g.has("canCollect") ? g : shop.getAsJsonObject("goods_defaults"), "canCollect");
            if ("0".equals(canCollect)) throw new Reply.Failure(1, "该商品不可以收藏");
            boolean collected = st.toggleCollect(req.user.id, str(g, "id"));
            JsonObject data = new JsonObject();
            data.addProperty("is_collect", collected ? 1 : 0);
            return Reply.ok(collected ? "收藏成功" : "取消收藏", data);
        });

        // POST {id, page} (CommentModel, GoodsConfigActivity) → data = [{id,uid,unickname,uavatar,content,
        // is_img,is_reply,similar_score,anonymous,images[],praise_num,is_praise,created_at}]
        // (GoodsConfigDataBean): the goods' comments, newest first; is_praise for the token's user;
        // created_at as the app shows it (yyyy-MM-dd HH:mm; GoodsListViewAdapter does not format it).
        // An anonymous comment shows neither its author's name, picture nor id.
        s.routePublic("/api/m1/mall/goods-comment", req -> {
            checkSign(req, "id", "page");
            JsonObject g = requireGoods(st.shop(), req.get("id", ""));
            List<JsonObject> comments = objects(g.getAsJsonArray("comments"));
            comments.sort(Comparator.comparingLong((JsonObject c) -> c.get("created_at").getAsLong()).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject c : page(comments, page(req))) {
                boolean anonymous = "1".equals(str(c, "anonymous"));
                JsonObject row = new JsonObject();
                row.addProperty("id", str(c, "id"));
                row.addProperty("uid", anonymous ? "0" : str(c, "uid"));
                row.addProperty("unickname", anonymous ? "匿名用户" : str(c, "unickname"));
                row.addProperty("uavatar", anonymous ? AuthApi.DEFAULT_AVATAR : str(c, "uavatar"));
                row.addProperty("content", str(c, "content"));
                row.addProperty("is_img", c.getAsJsonArray("images").size() > 0 ? "1" : "0");
                row.addProperty("is_reply", "0");
                row.addProperty("similar_score", str(c, "similar_score"));
                row.addProperty("anonymous", str(c, "anonymous"));
                row.add("images", c.get("images"));
                row.addProperty("praise_num", str(c, "praise_num"));
                row.addProperty("is_praise", req.user != null && st.isPraised(req.user.id, str(c, "id")) ? 1 : 0);
                row.addProperty("created_at", TIME.format(Instant.ofEpochSecond(c.get("created_at").getAsLong()).atZone(State.ZONE)));
                data.add(row);
            }
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {id = comment id} (CommentModel, GoodsConfigActivity; session) → praises the comment for
        // the user, or takes the praise back; praise_num follows. msg "点赞成功" / "取消点赞",
        // data = {is_praise, praise_num}. An unknown comment is code 1.
        s.route("/api/m1/mall/comment-praise", req -> {
            checkSign(req, "id");
            String commentId = req.get("id", "");
            JsonObject comment = null;
            for (JsonObject g : objects(st.shop().getAsJsonArray("goods"))) {
                for (JsonObject c : objects(g.getAsJsonArray("comments"))) {
                    if (commentId.equals(str(c, "id"))) comment = c;
                }
            }
            if (comment == null) throw new Reply.Failure(1, "评论不存在");
            boolean praised = st.togglePraise(req.user.id, commentId);
            int praiseNum = Math.max(0, comment.get("praise_num").getAsInt() + (praised ? 1 : -1));
            comment.addProperty("praise_num", praiseNum);
            JsonObject data = new JsonObject();
            data.addProperty("is_praise", praised ? 1 : 0);
            data.addProperty("praise_num", String.valueOf(praiseNum));
            return Reply.ok(praised ? "点赞成功" : "取消点赞", data);
        });

        registerMine(s);
    }

    // ---- collection, footprints, local sites (session) --------------------------------------------

    /**
     * /api/m1/mall/my-collect, /mall/foot-mark, /mall/del-foot-mark and /mall/site-info: what the
     * session user collected and opened, and the local sites of seed.json "sites".
     */
    static void registerMine(BackendServer s) {
        State st = s.state();

        // POST {page} (MyCollectionActivity) → data = {goods[{id, image, goodsname, discount_price}]}
        // (MyCollectionBean): the goods the user collected (/mall/collect), the latest first.
        s.route("/api/m1/mall/my-collect", req -> {
            checkSign(req, "page");
            List<JsonObject> goods = new ArrayList<>();
            List<String> ids = st.collections(req.user.id);
            Collections.reverse(ids);
            for (String id : ids) {
                JsonObject g = goods(st, id);
                if (g != null) goods.add(g);
            }
            JsonArray rows = new JsonArray();
            for (JsonObject g : page(goods, page(req))) {
                rows.add(listRow(g, "id", "image", "goodsname", "discount_price"));
            }
            JsonObject data = new JsonObject();
            data.add("goods", rows);
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {page} (BrowseRecordActivity) → data = [{date, list[{id (the footprint's id), gid, cid,
        // name, image, price, discount_price, ddate}]}] (BrowseRecordBean): the goods the user opened
        // (goods-info), one footprint per goods per day, grouped by day (yyyy-MM-dd, Beijing time;
        // ddate is the footprint's day too), the latest day and the latest footprint first. A page
        // holds PAGE_SIZE days, so a day is never split across pages.
        s.route("/api/m1/mall/foot-mark", req -> {
            checkSign(req, "page");
            Map<String, JsonArray> days = new LinkedHashMap<>();
            for (State.Footprint f : st.footprints(req.user.id)) {
                JsonObject g = goods(st, f.goodsId);
                if (g == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", f.id);
                row.addProperty("gid", str(g, "id"));
                row.addProperty("cid", str(g, "cid"));
                row.addProperty("name", str(g, "goodsname"));
                row.addProperty("image", firstImage(g));
                row.addProperty("price", str(g, "goodsprice"));
                row.addProperty("discount_price", str(g, "discount_price"));
                row.addProperty("ddate", f.day());
                days.computeIfAbsent(f.day(), k -> new JsonArray()).add(row);
            }
            List<JsonObject> groups = new ArrayList<>();
            for (Map.Entry<String, JsonArray> e : days.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("date", e.getKey());
                group.add("list", e.getValue());
                groups.add(group);
            }
            JsonArray data = new JsonArray();
            for (JsonObject group : page(groups, page(req))) data.add(group);
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {ids} (the footprint editor; footprint ids joined by ",") → deletes those footprints of
        // the user (ids of other users or unknown ones are left alone). Code 0 (msg toasted),
        // code 1 = no id sent.
        s.route("/api/m1/mall/del-foot-mark", req -> {
            checkSign(req, "ids");
            Set<String> ids = new LinkedHashSet<>();
            for (String id : req.get("ids", "").split(",")) {
                if (!id.trim().isEmpty()) ids.add(id.trim());
            }
            if (ids.isEmpty()) throw new Reply.Failure(1, "请选择要删除的记录");
            st.removeFootprints(req.user.id, ids);
            return Reply.ok("删除成功", new JsonObject());
        });

        // POST {city_id, page} (ShopLocationActivity; city_id may be missing, signed then as "null") →
        // data = {site{name, image}, goods[{id, cid, goodsname, goodsprice, discount_price,
        // reputation_recommended, image}]} (CurrentSiteBean): the local site of seed.json "sites" list
        // with that city id, else the first one; goods is one page of its goods (empty past the end).
        s.route("/api/m1/mall/site-info", req -> {
            checkSign(req, "city_id", "page");
            List<JsonObject> sites = objects(st.seed("sites").getAsJsonObject().getAsJsonArray("list"));
            JsonObject site = sites.get(0);
            for (JsonObject candidate : sites) {
                if (str(candidate, "city_id").equals(req.get("city_id", ""))) site = candidate;
            }
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement id : site.getAsJsonArray("goods")) {
                JsonObject g = goods(st, id.getAsString());
                if (g != null) goods.add(g);
            }
            JsonArray rows = new JsonArray();
            for (JsonObject g : page(goods, page(req))) {
                rows.add(listRow(g, "id", "cid", "goodsname", "goodsprice", "discount_price",
                        "reputation_recommended", "image"));
            }
            JsonObject siteRow = new JsonObject();
            siteRow.addProperty("name", str(site, "name"));
            siteRow.addProperty("image", str(site, "image"));
            JsonObject data = new JsonObject();
            data.add("site", siteRow);
            data.add("goods", rows);
            return Reply.ok(s.withAbsoluteUrls(data));
        });
    }

    // ---- the catalogue --------------------------------------------------------------------------

    /** The goods with this id in the live catalogue, or null. */
    static JsonObject goods(State st, String id) {
        for (JsonObject g : objects(st.shop().getAsJsonArray("goods"))) {
            if (str(g, "id").equals(id)) return g;
        }
        return null;
    }

    /** The goods' availSku entry with this id, or null. */
    static JsonObject availSku(JsonObject goods, String availId) {
        for (JsonObject sku : objects(goods.getAsJsonArray("availSku"))) {
            if (str(sku, "id").equals(availId)) return sku;
        }
        return null;
    }

    private static JsonObject requireGoods(JsonObject shop, String id) {
        for (JsonObject g : objects(shop.getAsJsonArray("goods"))) {
            if (str(g, "id").equals(id)) return g;
        }
        throw new Reply.Failure(1, "商品不存在");
    }

    /** The goods that pass the test, in catalogue order. */
    static List<JsonObject> goods(JsonObject shop, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : objects(shop.getAsJsonArray("goods"))) {
            if (test.test(g)) out.add(g);
        }
        return out;
    }

    private static JsonObject brand(JsonObject shop, String id) {
        for (JsonObject b : objects(shop.getAsJsonArray("brands"))) {
            if (str(b, "id").equals(id)) return b;
        }
        return null;
    }

    /**
     * The sub-category ids a cid stands for: itself (a sub-category), its children (a top category or,
     * for the home tab, every sub-category); null when cid is empty (no filter). Unknown: code 1.
     */
    private static Set<String> categoryFilter(JsonObject shop, String cid) {
        if (cid.isEmpty()) return null;
        boolean all = cid.equals(str(shop.getAsJsonObject("home_tab"), "id"));
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject top : objects(shop.getAsJsonArray("categories"))) {
            boolean whole = all || cid.equals(str(top, "id"));
            for (JsonObject sub : objects(top.getAsJsonArray("children"))) {
                if (whole || cid.equals(str(sub, "id"))) ids.add(str(sub, "id"));
            }
        }
        if (ids.isEmpty()) throw new Reply.Failure(1, "分类不存在");
        return ids;
    }

    private static boolean nameMatches(JsonObject g, String keywords) {
        return keywords.isEmpty()
                || str(g, "goodsname").toLowerCase(Locale.ROOT).contains(keywords.toLowerCase(Locale.ROOT));
    }

    /** Sort 1 = discount price ascending, anything else descending; equal prices keep catalogue order. */
    private static void sortByPrice(List<JsonObject> goods, int sort) {
        Comparator<JsonObject> byPrice = Comparator.comparing((JsonObject g) -> new BigDecimal(str(g, "discount_price")));
        goods.sort(sort == 1 ? byPrice : byPrice.reversed());
    }

    /**
     * A list row with these keys of the goods, as strings; "image" is its first picture and
     * "reputation_recommended" the stars (0 to 5) its comments give on average, rounded (0 without
     * comments: the app's adapters parse it as a whole number of stars out of 5).
     */
    static JsonObject listRow(JsonObject g, String... keys) {
        JsonObject row = new JsonObject();
        for (String key : keys) {
            switch (key) {
                case "image":
                    row.addProperty(key, firstImage(g));
                    break;
                case "reputation_recommended":
                    row.addProperty(key, String.valueOf(stars(g)));
                    break;
                default:
                    row.addProperty(key, str(g, key));
            }
        }
        return row;
    }

    private static int stars(JsonObject g) {
        List<JsonObject> comments = objects(g.getAsJsonArray("comments"));
        if (comments.isEmpty()) return 0;
        int sum = 0;
        for (JsonObject c : comments) sum += Integer.parseInt(str(c, "similar_score"));
        return Math.round((float) sum / comments.size());
    }

    static String firstImage(JsonObject g) {
        JsonArray thumbs = g.getAsJsonArray("goodsthumb");
        return thumbs.size() == 0 ? "" : thumbs.get(0).getAsString();
    }

    /**
     * Checks every availSku name against the app's matching rule (ShopDetailsActivity.setSelectAttribute
     * picks the SKU whose name holds AttributeAdapter.getMapSortString of the chosen values as whole
     * ";"-separated entries): it must be "pName:value" for every sku group, joined by ";" in the
     * iteration order of a HashMap of the group names, and that order must not depend on which group
     * the user picks first.
     */
    private static void checkSkuNames(JsonObject shop) {
        for (JsonObject g : objects(shop.getAsJsonArray("goods"))) {
            List<JsonObject> groups = objects(g.getAsJsonArray("sku"));
            List<String> names = new ArrayList<>();
            for (JsonObject group : groups) names.add(str(group, "pName"));
            List<String> order = hashOrder(names);
            List<String> reversed = new ArrayList<>(names);
            Collections.reverse(reversed);
            if (!order.equals(hashOrder(reversed))) {
                throw new IllegalStateException("goods " + str(g, "id") + ": sku group names collide in a HashMap");
            }
            for (JsonObject sku : objects(g.getAsJsonArray("availSku"))) {
                String[] parts = str(sku, "name").split(";");
                boolean ok = parts.length == order.size();
                for (int i = 0; ok && i < parts.length; i++) {
                    String[] kv = parts[i].split(":", 2);
                    ok = kv.length == 2 && kv[0].equals(order.get(i))
                            && contains(groups.get(names.indexOf(kv[0])).getAsJsonArray("pList"), kv[1]);
                }
                if (!ok) {
                    throw new IllegalStateException("goods " + str(g, "id") + ": availSku name \"" + str(sku, "name")
                            + "\" is not " + order + " as the app joins them");
                }
            }
        }
    }

    private static List<String> hashOrder(List<String> keys) {
        Map<String, String> map = new HashMap<>();
        for (String k : keys) map.put(k, k);
        return new ArrayList<>(map.keySet());
    }

    // ---- helpers --------------------------------------------------------------------------------

    /**
     * Checks the sign over timestamp and these keys. A key the request lacks is signed as "null":
     * the app's MapSortDemo writes a null value so, and OkHttpHelper leaves a null field out of the form.
     */
    static void checkSign(Req req, String... keys) {
        Map<String, String> fields = new HashMap<>(req.fields);
        for (String k : keys) fields.putIfAbsent(k, "null");
        BackendServer.checkSign(fields, keys);
    }

    /** True if the request is signed over timestamp and exactly these keys. */
    static boolean signMatches(Req req, String... keys) {
        try {
            checkSign(req, keys);
            return true;
        } catch (Reply.Failure f) {
            return false;
        }
    }

    /** The page asked for, 1 when absent or below 1. */
    static int page(Req req) {
        return Math.max(1, req.getInt("page", 1));
    }

    /** The rows of one page (PAGE_SIZE a page, page 1 first); empty past the end. */
    static <T> List<T> page(List<T> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) return new ArrayList<>();
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static boolean contains(JsonArray array, String value) {
        if (array == null) return false;
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    /** The member as a string ("" when absent), numbers written plainly. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject idName(JsonObject o) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(o, "id"));
        row.addProperty("name", str(o, "name"));
        return row;
    }

    /** ["a", "b"] → [{key: "a"}, {key: "b"}]. */
    private static JsonArray wrap(JsonArray values, String key) {
        JsonArray out = new JsonArray();
        if (values != null) {
            for (JsonElement v : values) {
                JsonObject o = new JsonObject();
                o.add(key, v);
                out.add(o);
            }
        }
        return out;
    }
}
