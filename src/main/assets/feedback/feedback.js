function text(tag, cls, value) {
  var e = document.createElement(tag);
  if (cls) e.className = cls;
  e.textContent = value == null ? "" : value;
  return e;
}
function showFeedback(items, isMainData) {
  var list = document.getElementById("list");
  list.innerHTML = "";
  items.forEach(function (item, i) {
    var div = text("div", "item", "");
    var type = item.type || {};
    var category = type.categoryId != null ? JSInterface.getCategoryName(type.categoryId) : null;
    var date = item.writeDateTime != null ? JSInterface.convertTime(item.writeDateTime) : "";
    div.appendChild(text("div", "meta", (category || "") + " " + date));
    div.appendChild(text("p", "", item.question ? item.question.body : ""));
    (item.answerList || []).forEach(function (answer) {
      var a = text("div", "answer", answer.answer);
      div.appendChild(a);
    });
    if ((item.answerList || []).length > 0) {
      var toggle = text("a", "", "Answer");
      toggle.href = "feedback://answerVisible/" + i;
      div.appendChild(toggle);
    }
    list.appendChild(div);
  });
  if (isMainData) {
    var all = text("a", "", "Show all");
    all.href = "feedback://showAll/0";
    list.appendChild(all);
  }
}
