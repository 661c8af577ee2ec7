// The posting screen's rich text editor (RichWebTextEditor loads editor.html or editor_dark.html):
// a contenteditable body that the app drives through RE.* and the functions below, and that
// answers through the JSInterface object the app adds. Media the app has not uploaded yet carry
// their local path in src; uploaded media also carry data-lithium-id.
var RE = {};

function editor() {
    return document.getElementById('editor');
}

function decode(text) {
    return decodeURIComponent(text.replace(/\+/g, ' '));
}

function media() {
    return Array.prototype.slice.call(editor().querySelectorAll('img, video, audio'));
}

function changed() {
    if (window.JSInterface) {
        JSInterface.onTextChangedCB(true);
        JSInterface.onBodyLengthChanged(editor().innerText.trim().length, media().length > 0);
    }
}

function cmd(name, value) {
    editor().focus();
    document.execCommand(name, false, value === undefined ? null : value);
    changed();
}

RE.init = function (rtl) { editor().dir = rtl ? 'rtl' : 'ltr'; };
RE.setBold = function () { cmd('bold'); };
RE.setItalic = function () { cmd('italic'); };
RE.setStrikeThrough = function () { cmd('strikeThrough'); };
RE.setUnderline = function () { cmd('underline'); };
RE.setTextColor = function (color) { RE.restore(); cmd('foreColor', color); };
RE.setFontSize = function (size) { cmd('fontSize', size); };
RE.setJustifyLeft = function () { cmd('justifyLeft'); };
RE.setJustifyCenter = function () { cmd('justifyCenter'); };
RE.setJustifyRight = function () { cmd('justifyRight'); };
RE.setBlockquote = function () { cmd('formatBlock', 'blockquote'); };
RE.setBullets = function () { cmd('insertUnorderedList'); };
// Keeps the caret so that an insert made after a dialog goes where the caret was.
RE.prepareInsert = function () {
    var selection = window.getSelection();
    RE.range = selection.rangeCount ? selection.getRangeAt(0) : null;
};
RE.restore = function () {
    if (RE.range) {
        var selection = window.getSelection();
        selection.removeAllRanges();
        selection.addRange(RE.range);
    }
};
RE.focus = function (focus) { if (focus) { editor().focus(); } else { editor().blur(); } };
RE.setHtml = function (html) { editor().innerHTML = decode(html); changed(); };
RE.setPlaceholder = function (text) { editor().setAttribute('placeholder', decode(text)); };
RE.setInputEnabled = function (enabled) { editor().contentEditable = enabled ? 'true' : 'false'; };
RE.insertImage = function (url, alt) { RE.restore(); cmd('insertHTML', '<img src="' + url + '" alt="' + alt + '"><br>'); };
RE.insertVideo = function (url, thumbnail) { RE.restore(); cmd('insertHTML', '<video src="' + url + '" poster="' + thumbnail + '" controls></video><br>'); };
RE.setTextArea = function () { editor().contentEditable = 'true'; };
RE.addTextAreaEventListener = function () { editor().addEventListener('input', changed); };

// Sends the body and its media to the app (ComposingData as JSON).
function requestData(forUpload, mediaInsert) {
    var serverAttach = [], localAttach = [];
    media().forEach(function (e) {
        var id = e.getAttribute('data-lithium-id');
        if (id) {
            serverAttach.push({ id: id, caption: e.getAttribute('alt') || '' });
        } else {
            localAttach.push({ id: e.getAttribute('src'), caption: e.getAttribute('alt') || '' });
        }
    });
    JSInterface.updateData(JSON.stringify({ text: editor().innerHTML, serverAttach: serverAttach,
        localAttach: localAttach, coverImage: '', isForUpload: forUpload, isMediaInsert: mediaInsert }));
}

function withSrc(src, each) {
    media().forEach(function (e) { if (e.getAttribute('src') === src) { each(e); } });
}

// After an upload the local image gets its server address and id.
function addImagePlaceHolder(key, url, id) {
    withSrc(key, function (e) { e.setAttribute('src', url); if (id !== 'null') { e.setAttribute('data-lithium-id', id); } });
}

function addVideoPlaceHolder(key, url, description, id) {
    withSrc(key, function (e) { e.setAttribute('src', url); e.setAttribute('data-lithium-id', id); });
}

function updateVideoThumbnail(thumbnail, path) { withSrc(path, function (e) { e.setAttribute('poster', thumbnail); }); }
function removeFile(key, remove) { if (remove) { withSrc(key, function (e) { e.parentNode.removeChild(e); }); changed(); } }
function setMediaDescription(descriptions) { RE.descriptions = descriptions; }
function setDescString(descriptions) { RE.descriptions = descriptions; }
function setVideoController(enabled) { editor().querySelectorAll('video').forEach(function (e) { e.controls = enabled; }); }
function setTextAreaReadOnly(readOnly) { editor().contentEditable = readOnly ? 'false' : 'true'; }
function removeTabIndex() { document.querySelectorAll('[tabindex]').forEach(function (e) { e.removeAttribute('tabindex'); }); }
// This page draws no remove button on media; the app removes them through removeFile.
function createRemoveButton(enabled) { }
function addAttrToElement(selector, key, value) { document.querySelectorAll(selector).forEach(function (e) { e.setAttribute(key, value); }); }
function stopAudioPlay() { editor().querySelectorAll('audio, video').forEach(function (e) { e.pause(); }); }
function addBottomPadding(large) { editor().style.paddingBottom = large ? '96px' : '48px'; }
function load() { JSInterface.onReady(media().length > 0); }
function getSelectedText() { return window.getSelection().toString(); }
function getTextForUpload() { return editor().innerHTML; }

// Copies (or cuts) the selection; answers the selected HTML and the images in it.
function copy(andHide, forCut) {
    var selection = window.getSelection(), box = document.createElement('div');
    if (selection.rangeCount) { box.appendChild(selection.getRangeAt(0).cloneContents()); }
    var images = Array.prototype.map.call(box.querySelectorAll('img'), function (e) { return e.getAttribute('src'); });
    document.execCommand(forCut ? 'cut' : 'copy');
    if (andHide) { selection.removeAllRanges(); }
    return { html: box.innerHTML, images: images };
}
