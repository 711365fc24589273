/* Part of the stand-in server (stubs/server): the endpoints the app calls, computed from the store. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Endpoints {
    static void register(final StubServer s) {
        s.on("config/splash", false, c -> {
            JsonObject data = new JsonObject();
            data.addProperty("url", s.fileBase() + s.seed.get("splashKey").getAsString());
            return StubServer.ok(data);
        });
        s.on("user/login", false, c -> {
            JsonObject user = s.userByAccount(c.param("userAccount"));
            String password = URLDecoder.decode(c.param("passWord"), "UTF-8");
            if (user == null || !user.get("password").getAsString().equals(password)) {
                return StubServer.fail("账号或密码错误");
            }
            if (!c.param("userType").isEmpty() && !user.get("userType").getAsString().equals(c.param("userType"))) {
                return StubServer.fail("账号类型不符");
            }
            JsonObject shown = shown(user);
            shown.addProperty("accessToken", s.issueToken(user));
            return StubServer.ok(Collections.singletonMap("user", shown));
        });
        s.on("user/sendCaptcha", false, c -> {
            if (s.userByAccount(c.param("userAccount")) == null) {
                return StubServer.fail("该手机号未注册");
            }
            s.captchas.put(c.param("userAccount"), String.valueOf(100000 + s.random.nextInt(900000)));
            return StubServer.ok(null);
        });
        s.on("user/retrievePassword", false, c -> {
            JsonObject user = s.userByAccount(c.param("userAccount"));
            if (user == null || !c.param("captcha").equals(s.captchas.get(c.param("userAccount")))) {
                return StubServer.fail("验证码错误");
            }
            if (c.param("passWord").length() < 6 || c.param("passWord").length() > 20) {
                return StubServer.fail("密码应为6~20位！");
            }
            s.captchas.remove(c.param("userAccount"));
            user.addProperty("password", c.param("passWord"));
            return StubServer.ok(null);
        });
        s.on("adminUnitManage/findAdminUnitByKeyWord", false, c -> {
            JsonArray found = new JsonArray();
            for (JsonElement unit : s.seed.getAsJsonArray("adminUnits")) {
                if (unit.getAsJsonObject().get("adminUnitName").getAsString().contains(c.param("keyWord"))) {
                    found.add(unit);
                }
            }
            return StubServer.ok(found);
        });
        s.on("user/completion", true, c -> {
            JsonObject unit = null;
            for (JsonElement u : s.seed.getAsJsonArray("adminUnits")) {
                if (u.getAsJsonObject().get("adminUnitId").getAsString().equals(c.param("adminUnitId"))) {
                    unit = u.getAsJsonObject();
                }
            }
            if (unit == null || c.param("userName").isEmpty() || c.param("workLicenseFront").isEmpty() || c.param("workLicenseBehind").isEmpty()) {
                return StubServer.fail("资料不完整");
            }
            c.user.addProperty("company", unit.get("adminUnitName").getAsString());
            c.user.addProperty("name", c.param("userName"));
            for (String key : new String[]{"workLicense", "startTime", "endTime", "workLicenseFront", "workLicenseBehind"}) {
                c.user.addProperty(key, c.param(key));
            }
            c.user.addProperty("examineStatus", "3");
            return StubServer.ok(null);
        });
        s.on("user/logout", true, c -> {
            s.tokens.remove(c.token);
            return StubServer.ok(null);
        });
        s.on("user/sendFeedback", true, c -> {
            if (c.param("content").isEmpty()) {
                return StubServer.fail("反馈内容为空");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("userId", c.user.get("userId").getAsString());
            feedback.addProperty("content", c.param("content"));
            s.feedback.add(feedback);
            JsonObject answer = StubServer.ok(null);
            answer.addProperty("reason", "感谢您的反馈");
            return answer;
        });
        s.on("user/uploadPortrait", true, c -> {
            c.user.addProperty("portrait", c.param("userPortrait"));
            JsonObject answer = StubServer.ok(null);
            answer.addProperty("reason", "头像上传成功");
            return answer;
        });
        s.on("config/version", false, c -> {
            JsonObject version = s.seed.getAsJsonObject("version").deepCopy();
            version.addProperty("updateUrl", s.fileBase() + version.remove("file").getAsString());
            return StubServer.ok(version);
        });
        s.on("provinceList", false, c -> {
            JsonArray provinces = new JsonArray();
            for (JsonElement p : s.seed.getAsJsonArray("provinces")) {
                JsonObject province = p.getAsJsonObject().deepCopy();
                province.remove("cities");
                provinces.add(province);
            }
            return StubServer.ok(provinces);
        });
        s.on("cityList", false, c -> {
            JsonArray cities = new JsonArray();
            for (JsonElement p : s.seed.getAsJsonArray("provinces")) {
                if (p.getAsJsonObject().get("provinceid").getAsString().equals(c.param("provinceId"))) {
                    for (JsonElement city : p.getAsJsonObject().getAsJsonArray("cities")) {
                        JsonObject shown = hosted(s, city.getAsJsonObject());
                        shown.remove("areas");
                        cities.add(shown);
                    }
                }
            }
            return StubServer.ok(cities);
        });
        s.on("areaList", false, c -> {
            JsonArray areas = new JsonArray();
            for (JsonElement p : s.seed.getAsJsonArray("provinces")) {
                for (JsonElement city : p.getAsJsonObject().getAsJsonArray("cities")) {
                    if (city.getAsJsonObject().get("cityid").getAsString().equals(c.param("cityId"))) {
                        for (JsonElement area : city.getAsJsonObject().getAsJsonArray("areas")) {
                            areas.add(hosted(s, area.getAsJsonObject()));
                        }
                    }
                }
            }
            return StubServer.ok(areas);
        });
        s.on("positionSearch", false, c -> {
            JsonArray found = new JsonArray();
            for (JsonElement p : s.seed.getAsJsonArray("provinces")) {
                for (JsonElement city : p.getAsJsonObject().getAsJsonArray("cities")) {
                    for (JsonElement area : city.getAsJsonObject().getAsJsonArray("areas")) {
                        String name = p.getAsJsonObject().get("province").getAsString() + city.getAsJsonObject().get("city").getAsString()
                                + area.getAsJsonObject().get("area").getAsString();
                        if (name.contains(c.param("text"))) {
                            JsonObject item = new JsonObject();
                            item.addProperty("name", name);
                            found.add(item);
                        }
                    }
                }
            }
            return StubServer.ok(found);
        });
        s.on("risk/getHousingEstateList", true, c -> {
            JsonArray estates = new JsonArray();
            for (JsonObject estate : each(s.seed, "housingEstates")) {
                if (estate.getAsJsonArray("workerIds").contains(new JsonPrimitive(c.param("userId")))) {
                    estates.add(pair(estate.get("id"), estate.get("name")));
                }
            }
            return StubServer.ok(estates);
        });
        s.on("risk/getElevatorList", true, c -> {
            JsonArray elevators = new JsonArray();
            for (JsonObject elevator : each(s.seed, "elevators")) {
                if (elevator.get("housingEstateId").getAsString().equals(c.param("housingEstateId"))) {
                    elevators.add(pair(elevator.get("id"), elevator.get("registerCode")));
                }
            }
            return StubServer.ok(elevators);
        });
        s.on("risk/add", true, c -> {
            JsonObject estate = byId(s.seed, "housingEstates", "id", c.param("housingEstateId"));
            JsonObject elevator = byId(s.seed, "elevators", "id", c.param("elevatorId"));
            if (estate == null || elevator == null || c.param("picList").isEmpty()) {
                return StubServer.fail("隐患信息不完整");
            }
            JsonArray risks = s.seed.getAsJsonArray("risks");
            JsonObject risk = new JsonObject();
            risk.addProperty("riskId", risks.size() + 1);
            for (String key : new String[]{"userId", "userName", "housingEstateId", "housingEstateName", "elevatorId", "elevatorRegisterCode",
                    "riskLocation", "riskDescribe", "findTime"}) {
                risk.addProperty(key, c.param(key));
            }
            risk.addProperty("securityUserId", estate.get("securityUserId").getAsString());
            risk.addProperty("riskStatus", "0");
            risk.add("imgFiles", files(c.param("picList")));
            risk.add("confirmFiles", new JsonArray());
            risks.add(risk);
            return StubServer.ok(null);
        });
        s.on("risk/list", true, c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject risk : each(s.seed, "risks")) {
                boolean mine = c.params.containsKey("userId") ? risk.get("userId").getAsString().equals(c.param("userId"))
                        : risk.get("securityUserId").getAsString().equals(c.param("securityUserId"));
                if (mine && risk.get("riskDescribe").getAsString().contains(c.param("searchParam"))) {
                    found.add(0, shownFiles(s, risk));
                }
            }
            return StubServer.ok(Collections.singletonMap("riskList", page(s, found, c.param("spage"))));
        });
        s.on("risk/confirm", true, c -> {
            JsonObject risk = byId(s.seed, "risks", "riskId", c.param("riskId"));
            if (risk == null || !risk.get("securityUserId").getAsString().equals(c.param("userId"))) {
                return StubServer.fail("无权确认该隐患");
            }
            for (String key : new String[]{"confirmTime", "confirmMeasure", "riskStatus"}) {
                risk.addProperty(key, c.param(key));
            }
            risk.add("confirmFiles", files(c.param("picList")));
            return StubServer.ok(null);
        });
        s.on("complain/list", true, c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject complaint : each(s.seed, "complaints")) {
                if (complaint.get("securityUserId").getAsString().equals(c.param("userId"))
                        && (complaint.has("complainDescribe") ? complaint.get("complainDescribe").getAsString() : "").contains(c.param("searchParam"))) {
                    found.add(0, shownFiles(s, complaint));
                }
            }
            return StubServer.ok(Collections.singletonMap("complainList", page(s, found, c.param("spage"))));
        });
        s.on("complain/confirm", true, c -> {
            JsonObject complaint = byId(s.seed, "complaints", "complainId", c.param("complainId"));
            if (complaint == null || !complaint.get("securityUserId").getAsString().equals(c.param("userId"))) {
                return StubServer.fail("无权处置该投诉");
            }
            for (String key : new String[]{"confirmTime", "confirmMeasure", "complainStatus"}) {
                complaint.addProperty(key, c.param(key));
            }
            complaint.add("confirmFiles", files(c.param("picList")));
            return StubServer.ok(null);
        });
        s.on("maintainManage/getMaintainList", true, c -> {
            String status = c.param("maintainStatus");
            List<JsonObject> found = new ArrayList<>();
            int finished = 0, unfinished = 0;
            for (JsonObject plan : each(s.seed, "plans")) {
                String time = plan.get("maintainTime").getAsString();
                String day = time.length() < 10 ? "" : time.substring(0, 10);
                boolean inRange = c.param("startTime").isEmpty()
                        || (day.compareTo(c.param("startTime")) >= 0 && day.compareTo(c.param("endTime")) <= 0);
                if (!plan.get("safetyOfficerId").getAsString().equals(c.user.get("userId").getAsString()) || !inRange) {
                    continue;
                }
                boolean done = "1".equals(plan.get("maintainStatus").getAsString()) || "3".equals(plan.get("maintainStatus").getAsString());
                boolean confirmed = !plan.get("safetyOfficerConfirmTime").getAsString().isEmpty();
                finished += done && confirmed ? 1 : 0;
                unfinished += done && !confirmed ? 1 : 0;
                // 5 asks for finished records awaiting the officer, 6 for confirmed ones.
                if (done && confirmed == "6".equals(status)) {
                    found.add(shownPlan(s, plan));
                }
            }
            int size = s.seed.get("maintainPageSize").getAsInt();
            int from = (Integer.parseInt(c.param("spage")) - 1) * size;
            JsonObject data = new JsonObject();
            data.add("maintainList", StubServer.array(from >= found.size() ? new ArrayList<>() : found.subList(from, Math.min(found.size(), from + size))));
            data.addProperty("finishNum", finished);
            data.addProperty("unFinishNum", unfinished);
            return StubServer.ok(data);
        });
        s.on("maintainManage/getMaintainDetailByPlanId", true, c -> {
            JsonObject plan = byId(s.seed, "plans", "planId", c.param("planId"));
            if (plan == null) {
                return StubServer.fail("没有该保养记录");
            }
            JsonObject detail = shownPlan(s, plan);
            JsonObject elevator = byId(s.seed, "elevators", "id", plan.get("elevatorId").getAsString());
            for (String key : new String[]{"brand", "modal", "reted_load"}) {
                detail.add(key, elevator.get(key));
            }
            return StubServer.ok(Collections.singletonMap("maintainDeatil", detail));
        });
        s.on("maintainManage/addMaintainConfirmLogByUserId", true, c -> {
            JsonObject plan = byId(s.seed, "plans", "planId", c.param("planId"));
            if (plan == null || !plan.get("safetyOfficerConfirmTime").getAsString().isEmpty()
                    || !plan.get("safetyOfficerId").getAsString().equals(c.user.get("userId").getAsString())) {
                return StubServer.fail("该保养记录不能确认");
            }
            plan.addProperty("safetyOfficerConfirmOpinion", c.param("confirmOpinion"));
            plan.addProperty("safetyOfficerName", c.user.get("name").getAsString());
            plan.addProperty("safetyOfficerMobile", c.user.get("userAccount").getAsString());
            plan.addProperty("safetyOfficerConfirmTime", now());
            return StubServer.ok(null);
        });
        s.on("maintainManage/getNewMaintainProject", true, c -> {
            JsonObject plan = byId(s.seed, "plans", "planId", c.param("planId"));
            JsonArray items = new JsonArray();
            for (JsonElement item : plan == null ? new JsonArray() : plan.getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("itemState").getAsString().equals(c.param("itemState"))) {
                    items.add(item);
                }
            }
            return StubServer.ok(items);
        });
        s.on("elevatorManage/elevatorDetail", true, c -> {
            JsonObject elevator = byId(s.seed, "elevators", "id", c.param("elevatorId"));
            return elevator == null ? StubServer.fail("没有该电梯") : StubServer.ok(elevator);
        });
        s.on("urgentRepair/findUrgentRepairConfirmLogByUserId", true, c -> {
            List<JsonObject> found = new ArrayList<>();
            int finished = 0, unfinished = 0;
            for (JsonObject task : each(s.seed, "urgents")) {
                String day = task.get("time").getAsString().substring(0, 10);
                if (!task.get("safetyOfficerId").getAsString().equals(c.user.get("userId").getAsString()) || "0".equals(task.get("repairStatus").getAsString())
                        || (!c.param("startTime").isEmpty() && (day.compareTo(c.param("startTime")) < 0 || day.compareTo(c.param("endTime")) > 0))) {
                    continue;
                }
                boolean confirmed = "1".equals(task.get("confirmStatus").getAsString());
                finished += confirmed ? 1 : 0;
                unfinished += confirmed ? 0 : 1;
                if (task.get("confirmStatus").getAsString().equals(c.param("confirmStatus"))) {
                    found.add(task);
                }
            }
            int size = s.seed.get("maintainPageSize").getAsInt();
            int from = (Integer.parseInt(c.param("spage")) - 1) * size;
            JsonObject data = new JsonObject();
            data.add("list", StubServer.array(from >= found.size() ? new ArrayList<>() : found.subList(from, Math.min(found.size(), from + size))));
            data.addProperty("finishNum", finished);
            data.addProperty("unFinishNum", unfinished);
            return StubServer.ok(data);
        });
        s.on("urgentRepair/getUrgentRepairDetailById", true, c -> urgent(s, c.param("faultId"), "1"));
        s.on("urgentRepair/findTrapTaskDetail", true, c -> urgent(s, c.param("breakdownId"), "2"));
        s.on("urgentRepair/addUrgentRepairConfirmLogByUserId", true, c -> {
            JsonObject task = byId(s.seed, "urgents", "id", c.param("id"));
            if (task == null || !"0".equals(task.get("confirmStatus").getAsString())) {
                return StubServer.fail("该任务不能确认");
            }
            task.addProperty("confirmStatus", "1");
            return StubServer.ok(null);
        });
        s.on("maintainManage/isHavingMaintainPlan", true, c -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("maintainPlanId", c.param("planId"));
            answer.addProperty("iswb", "0");
            for (JsonObject plan : each(s.seed, "plans")) {
                if (plan.get("elevatorId").getAsString().equals(c.param("elevatorId")) && "1".equals(plan.get("iswb").getAsString())) {
                    answer.addProperty("iswb", "2");
                    JsonObject busy = StubServer.ok(answer);
                    busy.addProperty("reason", "该电梯正在保养中");
                    return busy;
                }
            }
            return StubServer.ok(answer);
        });
        s.on("maintainManage/updateElevatorMaintainPlan", true, c -> {
            for (JsonObject plan : each(s.seed, "plans")) {
                if (plan.get("elevatorId").getAsString().equals(c.param("elevatorId")) && "4".equals(plan.get("maintainStatus").getAsString())) {
                    plan.addProperty("maintainStatus", "0");
                    plan.addProperty("planDate", now().substring(0, 10));
                }
            }
            return StubServer.ok(null);
        });
        s.on("userManage/findSameGroupUserList", true, c -> {
            JsonArray workers = new JsonArray();
            for (JsonObject user : s.users.values()) {
                if (!user.get("groupId").getAsString().isEmpty() && user.get("groupId").getAsString().equals(c.user.get("groupId").getAsString())
                        && user != c.user) {
                    JsonObject worker = new JsonObject();
                    worker.add("userId", user.get("userId"));
                    worker.add("name", user.get("name"));
                    worker.add("mobile", user.get("userAccount"));
                    workers.add(worker);
                }
            }
            return StubServer.ok(workers);
        });
        s.on("maintainManage/startMaintain", true, c -> {
            JsonObject plan = byId(s.seed, "plans", "planId", c.param("planId"));
            JsonObject elevator = byId(s.seed, "elevators", "id", c.param("elevatorId"));
            if (plan == null || elevator == null || !elevator.get("twoDimensionCode").getAsString().equals(c.param("twoDimensionCode"))) {
                return StubServer.fail("二维码与电梯不符");
            }
            JsonObject partner = s.users.get(c.param("groupUserId"));
            plan.addProperty("iswb", "1");
            plan.addProperty("maintainType", c.param("maintainType"));
            plan.addProperty("startTime", now());
            plan.addProperty("maintainUserName", c.user.get("name").getAsString());
            plan.addProperty("groupUserName", partner == null ? "" : partner.get("name").getAsString());
            plan.addProperty("groupUserMobile", partner == null ? "" : partner.get("userAccount").getAsString());
            JsonObject answer = new JsonObject();
            answer.addProperty("iswb", "1");
            answer.addProperty("maintainPlanId", c.param("planId"));
            JsonObject started = StubServer.ok(answer);
            started.addProperty("reason", "开始保养");
            return started;
        });
        s.on("maintainManage/newAddMaintainLogByUserId", true, c -> {
            JsonObject plan = byId(s.seed, "plans", "planId", c.param("planId"));
            if (plan == null || !"1".equals(plan.get("iswb").getAsString())) {
                return StubServer.fail("该保养未开始");
            }
            plan.addProperty("iswb", "0");
            plan.addProperty("maintainStatus", "1");
            plan.addProperty("endTime", now());
            plan.addProperty("maintainTime", now());
            return StubServer.ok(null);
        });
        s.on("elevatorManage/elevatorScan", true, c -> {
            for (JsonObject elevator : each(s.seed, "elevators")) {
                if (elevator.get("registerCode").getAsString().equals(c.param("registerCode"))) {
                    JsonObject found = new JsonObject();
                    found.add("elevatorId", elevator.get("id"));
                    for (String key : new String[]{"registerCode", "twoDimensionCode", "address"}) {
                        found.add(key, elevator.get(key));
                    }
                    found.add("elevatorName", elevator.get("elevator_name"));
                    return StubServer.ok(found);
                }
            }
            return StubServer.fail("没有找到该电梯");
        });
        s.on("elevatorManage/findElevatorByTwoDimensionCode", true, c -> {
            for (JsonObject elevator : each(s.seed, "elevators")) {
                if (elevator.get("twoDimensionCode").getAsString().equals(c.param("twoDimensionCode"))
                        || elevator.get("id").getAsString().equals(c.param("elevatorId"))) {
                    return StubServer.ok(shownElevator(elevator));
                }
            }
            return StubServer.fail("没有找到该电梯");
        });
        s.on("elevatorManage/updateNextAnnualInspectionResult", true, c -> {
            JsonObject elevator = byId(s.seed, "elevators", "id", c.param("elevatorId"));
            if (elevator == null || !("1".equals(c.param("isQualify")) || "2".equals(c.param("isQualify")))) {
                return StubServer.fail("检验结论不完整");
            }
            elevator.addProperty("isQualify", "1".equals(c.param("isQualify")) ? "合格" : "不合格");
            elevator.addProperty("remark", c.param("remark"));
            elevator.addProperty("createTime", now());
            elevator.addProperty("inspectorId", c.user.get("userId").getAsString());
            elevator.addProperty("inspectionState", "1");
            return StubServer.ok(null);
        });
        s.on("elevatorManage/getAnnualInspectionList", true, c -> {
            JsonArray inspections = new JsonArray();
            for (JsonObject elevator : each(s.seed, "elevators")) {
                if (elevator.get("inspectorId").getAsString().equals(c.user.get("userId").getAsString())) {
                    inspections.add(shownElevator(elevator));
                }
            }
            return StubServer.ok(inspections);
        });
        s.on("elevatorManage/updateNextAnnualInspectionTime", true, c -> {
            JsonObject elevator = byId(s.seed, "elevators", "id", c.param("elevatorId"));
            if (elevator == null) {
                return StubServer.fail("没有该电梯");
            }
            elevator.addProperty("nextDate", c.param("nextDate"));
            elevator.addProperty("inspectionState", "2");
            return StubServer.ok(null);
        });
        s.on("messageManage/getMessageListByUserId", true, c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject message : each(s.seed, "messages")) {
                if (message.get("userId").getAsString().equals(c.user.get("userId").getAsString())) {
                    found.add(message);
                }
            }
            int size = s.seed.get("messagePageSize").getAsInt();
            int from = (Integer.parseInt(c.param("spage")) - 1) * size;
            List<JsonObject> page = from >= found.size() ? new ArrayList<>() : found.subList(from, Math.min(found.size(), from + size));
            return StubServer.ok(Collections.singletonMap("messageList", StubServer.array(page)));
        });
        s.on("message/update", true, c -> {
            JsonObject message = byId(s.seed, "messages", "id", c.param("messageId"));
            if (message == null || !message.get("userId").getAsString().equals(c.user.get("userId").getAsString())) {
                return StubServer.fail("没有该消息");
            }
            message.addProperty("status", 1);
            message.addProperty("remark", c.param("remark"));
            JsonObject answer = StubServer.ok(null);
            answer.addProperty("reason", "提交成功");
            return answer;
        });
        s.on("user/updateIfRead", true, c -> {
            c.user.addProperty("ifRead", "1");
            return StubServer.ok(null);
        });
        s.on("maintainManage/getMaintainLogData", true, c -> {
            List<JsonObject> found = new ArrayList<>();
            int undone = 0, done = 0, overdue = 0, doneOverdue = 0;
            for (JsonObject plan : each(s.seed, "plans")) {
                String day = plan.get("planDate").getAsString();
                if (!plan.get("maintainUserId").getAsString().equals(c.user.get("userId").getAsString())
                        || day.compareTo(c.param("startTime")) < 0 || day.compareTo(c.param("endTime")) > 0) {
                    continue;
                }
                String status = plan.get("maintainStatus").getAsString();
                // 0 and 4 are to do, 2 is overdue, 1 is done and 3 done after its date.
                String group = "1".equals(status) || "3".equals(status) ? "1" : "2".equals(status) ? "2" : "0";
                undone += "0".equals(group) ? 1 : 0;
                done += "1".equals(group) ? 1 : 0;
                overdue += "2".equals(group) ? 1 : 0;
                doneOverdue += "3".equals(status) ? 1 : 0;
                if (group.equals(c.param("status"))) {
                    found.add(shownPlan(s, plan));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("maintainSum", undone + done + overdue);
            data.addProperty("onTimePercent", done == 0 ? 0 : (done - doneOverdue) * 100 / done);
            data.addProperty("overdueNum", overdue);
            data.addProperty("undoneNum", undone);
            data.addProperty("doneNum", done);
            data.addProperty("doneOverdueNum", doneOverdue);
            data.add("maintainList", StubServer.array(page(s, found, c.param("spage"))));
            return StubServer.ok(data);
        });
        s.on("urgentRepair/getUrgentRepair", true, c -> {
            List<JsonObject> found = new ArrayList<>();
            int undone = 0, done = 0;
            for (JsonObject task : each(s.seed, "urgents")) {
                String day = task.get("time").getAsString().substring(0, 10);
                if (!"1".equals(task.get("taskType").getAsString()) || !task.get("maintainUserId").getAsString().equals(c.user.get("userId").getAsString())
                        || day.compareTo(c.param("startTime")) < 0 || day.compareTo(c.param("endTime")) > 0) {
                    continue;
                }
                boolean finished = "1".equals(task.get("repairStatus").getAsString());
                done += finished ? 1 : 0;
                undone += finished ? 0 : 1;
                if (task.get("repairStatus").getAsString().equals(c.param("status"))) {
                    found.add(task);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("repairNum", String.valueOf(undone));
            data.addProperty("repairLogNum", String.valueOf(done));
            data.add("repairList", StubServer.array(page(s, found, c.param("spage"))));
            return StubServer.ok(data);
        });
        s.on("user/info", true, c -> StubServer.ok(Collections.singletonMap("user", shown(c.user))));
        s.on("qiniu/token", true, c -> StubServer.ok(Collections.singletonMap("token", s.uploadToken())));
        s.on("urgentRepair/addClientCollapseLog", true, c -> {
            if (c.param("logAddress").isEmpty()) {
                return StubServer.fail("日志地址为空");
            }
            JsonObject log = new JsonObject();
            log.addProperty("userId", c.user.get("userId").getAsString());
            log.addProperty("clientType", c.param("clientType"));
            log.addProperty("logAddress", c.param("logAddress"));
            s.crashLogs.add(log);
            return StubServer.ok(null);
        });
    }

    /** A repair (taskType "1") or rescue ("2") task by its id. */
    static JsonObject urgent(StubServer s, String id, String taskType) {
        JsonObject task = byId(s.seed, "urgents", "id", id);
        return task == null || !task.get("taskType").getAsString().equals(taskType) ? StubServer.fail("没有该任务") : StubServer.ok(task);
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    static List<JsonObject> each(JsonObject seed, String name) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            items.add(e.getAsJsonObject());
        }
        return items;
    }

    static JsonObject byId(JsonObject seed, String name, String key, String id) {
        for (JsonObject item : each(seed, name)) {
            if (item.get(key).getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    static JsonArray pair(JsonElement id, JsonElement name) {
        JsonArray pair = new JsonArray();
        pair.add(id);
        pair.add(name);
        return pair;
    }

    /** Comma-separated picture addresses as file records. */
    static JsonArray files(String picList) {
        JsonArray files = new JsonArray();
        for (String url : picList.split(",")) {
            if (!url.isEmpty()) {
                JsonObject file = new JsonObject();
                file.addProperty("newFilename", url);
                files.add(file);
            }
        }
        return files;
    }

    /** A copy whose seeded picture addresses point at this server. */
    static JsonObject shownFiles(StubServer s, JsonObject item) {
        return new JsonParser().parse(item.toString().replace("{files}", s.fileBase())).getAsJsonObject();
    }

    /** A plan as answered: its pictures on this server, and the days since its plan date (negative before it). */
    static JsonObject shownPlan(StubServer s, JsonObject plan) {
        JsonObject shown = shownFiles(s, plan);
        shown.addProperty("maintainNumOfDays", String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(
                java.time.LocalDate.parse(plan.get("planDate").getAsString()), java.time.LocalDate.now())));
        return shown;
    }

    /** An elevator as the annual-inspection screens read it. */
    static JsonObject shownElevator(JsonObject elevator) {
        JsonObject shown = elevator.deepCopy();
        shown.add("elevatorId", elevator.get("id"));
        shown.add("elevatorName", elevator.get("elevator_name"));
        return shown;
    }

    /** Page spage (from 1) of the items, pageSize a page. */
    static List<JsonObject> page(StubServer s, List<JsonObject> items, String spage) {
        int size = s.seed.get("pageSize").getAsInt();
        int from = (Integer.parseInt(spage) - 1) * size;
        return from >= items.size() ? new ArrayList<>() : new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    /** A region's hosts: a regional prefix becomes that region's address on this server. */
    static JsonObject hosted(StubServer s, JsonObject place) {
        JsonObject shown = place.deepCopy();
        String region = place.get("domainName").getAsString();
        if (!region.isEmpty()) {
            shown.addProperty("domainName", s.base() + region + "/");
            shown.addProperty("qiniuUrl", s.base() + region + "/files/");
        }
        return shown;
    }

    /** The user as the app sees it: without the password. */
    static JsonObject shown(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }
}
